package com.velvenor.gxjobslearningsystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ArrayAdapter;

import com.android.volley.VolleyError;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.CustomerDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list dialog that loads its items first: posts getparameters() to getUrl() (a path of the app)
 * and shows the names of the CustomerDialogs resolveResponse makes of the answer. The picked item
 * goes to the target fragment's onActivityResult (RESULT_OK) as the item of a BaseParams under
 * BaseFragment.EXTRA_PARAMS.
 */
public abstract class BaseNetworkDialogFragment extends DialogFragment {
    private final ArrayList<CustomerDialog> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AlertDialog dialog;

    public abstract String getUrl();

    public HashMap<String, String> getparameters() {
        return new HashMap<>();
    }

    /**
     * The items of the answer; null when there are none.
     */
    public abstract ArrayList<CustomerDialog> resolveResponse(String response);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.base_loading)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        returnItem(items.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        loadItems();
        return dialog;
    }

    private void loadItems() {
        BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
        activity.volleyPost(ApiConst.getUrl(getUrl()), getparameters(), new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                ArrayList<CustomerDialog> list = resolveResponse(response);
                if (list == null || list.isEmpty()) {
                    dialog.setTitle(R.string.base_no_data);
                    return;
                }
                items.addAll(list);
                for (CustomerDialog item : list) {
                    adapter.add(item.getName());
                }
                dialog.setTitle(R.string.base_choose);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                dismiss();
            }
        });
    }

    private void returnItem(CustomerDialog item) {
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(BaseFragment.EXTRA_PARAMS, new BaseParams().setItem(item));
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }
}
