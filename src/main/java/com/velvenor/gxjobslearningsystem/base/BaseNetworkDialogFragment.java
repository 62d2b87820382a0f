package com.velvenor.gxjobslearningsystem.base;

import com.velvenor.gxjobslearningsystem.entity.CustomerDialog;

import java.util.ArrayList;

/**
 * A list dialog that loads its items first: posts getparameters() to getUrl() (a path of the app)
 * and shows the names of the CustomerDialogs resolveResponse makes of the answer. The picked item
 * goes to the target fragment's onActivityResult (RESULT_OK) as the item of a BaseParams under
 * BaseFragment.EXTRA_PARAMS.
 */
public abstract class BaseNetworkDialogFragment extends BaseNetworkNewDialogFragment {

    /**
     * The items of the answer; null when there are none.
     */
    @Override
    public abstract ArrayList<CustomerDialog> resolveResponse(String response);

    @Override
    protected String showName(Object item) {
        return ((CustomerDialog) item).getName();
    }
}
