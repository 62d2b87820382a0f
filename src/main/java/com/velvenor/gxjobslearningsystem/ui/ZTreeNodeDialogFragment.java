/*
 * Configures a tree-node picker dialog. initData takes ZTreeNodeParams from the base class's
 * mBaseParams, and getparameters sends four of its values to the dictionary-tree endpoint.
 * resolveResponse turns the JSON array reply into ZTreeNode items, whose labels come from showName
 * through nodeName. initData must run before getparameters, since treeParams is only set there.
 */
package com.velvenor.gxjobslearningsystem.ui;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.base.BaseNetworkNewDialogFragment;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNode;
import com.velvenor.gxjobslearningsystem.entity.ZTreeNodeParams;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ZTreeNodeDialogFragment extends BaseNetworkNewDialogFragment
{
  /**
   * Not null once initData has run: it holds either the caller-supplied params or an empty
   * default.
   */
  private ZTreeNodeParams treeParams;

  @Override
  protected String showName(Object item)
  {
    // Each item shown must be a ZTreeNode; any other type raises a ClassCastException here.
    return nodeName((ZTreeNode)item);
  }

  @Override
  public void initData()
  {
    // Runs first, so mBaseParams is read only after the base class's own setup.
    super.initData();
    // instanceof is also false for null, so a missing or differently typed mBaseParams falls back
    // to a fresh ZTreeNodeParams and getparameters never reads a null treeParams.
    if ((this.mBaseParams instanceof ZTreeNodeParams))
    {
      this.treeParams = ((ZTreeNodeParams)this.mBaseParams);
      return;
    }
    this.treeParams = new ZTreeNodeParams();
  }

  @Override
  public String getUrl()
  {
    return "/ZTree/TreeNodeData/getDictionaryTree.ht";
  }

  @Override
  public HashMap<String, String> getparameters()
  {
    ParamsNotEmpty params = new ParamsNotEmpty();
    params.add("memCode", this.treeParams.getMemberCode());
    params.add("dictFlg", this.treeParams.getDictFlg());
    params.add("textField3", this.treeParams.getTextField3());
    params.add("textField2", this.treeParams.getTextField2());
    return params.getParams();
  }

  @Override
  public ArrayList<ZTreeNode> resolveResponse(String response)
  {
    ZTreeNode[] nodes = new Gson().fromJson(response, ZTreeNode[].class);
    // Each element of the JSON array becomes one list entry, in response order. An empty body or
    // a JSON null gives no entries.
    return nodes == null ? new ArrayList<ZTreeNode>() : new ArrayList<>(Arrays.asList(nodes));
  }

  /**
   * Overriding this changes the label shown for each item without touching showName.
   */
  protected String nodeName(ZTreeNode node)
  {
    return node.getName();
  }
}
