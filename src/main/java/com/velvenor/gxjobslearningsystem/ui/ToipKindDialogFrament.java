/*
 * Provides the endpoint path, request parameters and response parsing for a dialog built on
 * BaseNetworkDialogFragment; resolveResponse maps the reply's JSON array of tree nodes into name
 * and value dialog entries.
 */
package com.velvenor.gxjobslearningsystem.ui;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.base.BaseNetworkDialogFragment;
import com.velvenor.gxjobslearningsystem.entity.CustomerDialog;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNode;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class ToipKindDialogFrament extends BaseNetworkDialogFragment
{
  @Override
  public ArrayList<CustomerDialog> resolveResponse(String response)
  {
    ArrayList<CustomerDialog> list = new ArrayList<>();
    // The reply must be a JSON array of ZTreeNode objects; Gson returns null for an empty body or
    // a JSON null.
    ZTreeNode[] nodes = new Gson().fromJson(response, ZTreeNode[].class);
    if ((nodes != null) && (nodes.length != 0))
    {
      // Each node becomes one entry built from its name and extParam, in reply order. For example,
      // an array with one node named A gives a list of one entry labelled A.
      for (ZTreeNode node : nodes)
        list.add(new CustomerDialog(node.getName(), node.getExtParam()));
    }
    else
    {
      // An empty or null array yields null rather than an empty list, so callers of
      // resolveResponse must handle null.
      list = null;
    }
    return list;
  }

  @Override
  public String getUrl()
  {
    return "/ZTree/TreeNodeData/getProjectCodeTree.ht";
  }

  @Override
  public HashMap<String, String> getparameters()
  {
    ParamsNotEmpty params = new ParamsNotEmpty();
    params.add("dictFlag", "collectType");
    params.add("type", "");
    return params.getParams();
  }
}
