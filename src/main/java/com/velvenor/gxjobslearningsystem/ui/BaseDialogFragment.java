package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;

/**
 * Base of the app's dialogs: onCreate sets mActivity and mBaseParams (from the arguments, under
 * BaseFragment.EXTRA_PARAMS), then calls initData, before onCreateDialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected BaseVolleyActivity mActivity;
    protected BaseParams mBaseParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseVolleyActivity) getActivity();
        if (getArguments() != null) {
            mBaseParams = (BaseParams) getArguments().getSerializable(BaseFragment.EXTRA_PARAMS);
        }
        initData();
    }

    public void initData() {
    }
}
