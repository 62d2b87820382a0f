package com.velvenor.gxjobslearningsystem.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;

/**
 * Base of the app's fragments, hosted by a BaseVolleyActivity. Order: onCreate sets mActivity,
 * mCurrentUser and mBaseParams (never null), then calls initData (before any view exists); after
 * the view is created, initView runs with it.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Key of the BaseParams in a fragment's arguments and in an activity's Intent.
     */
    public static final String EXTRA_PARAMS = "com.velvenor.gxjobslearningsystem.base.EXTRA_PARAMS";

    protected BaseVolleyActivity mActivity;
    protected BaseParams mBaseParams;
    protected CurrentUser mCurrentUser;

    /**
     * Puts params into fragment's arguments and returns fragment.
     */
    public static Fragment newInstance(BaseParams params, Fragment fragment) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseVolleyActivity) getActivity();
        mCurrentUser = CurrentUser.newInstance(mActivity);
        // The params of the arguments, else those the host activity was started with.
        if (getArguments() != null && getArguments().containsKey(EXTRA_PARAMS)) {
            mBaseParams = (BaseParams) getArguments().getSerializable(EXTRA_PARAMS);
        } else {
            mBaseParams = (BaseParams) mActivity.getIntent().getSerializableExtra(EXTRA_PARAMS);
        }
        // A screen started without params (as the develop-mode launch list starts them) gets
        // empty ones.
        if (mBaseParams == null) {
            mBaseParams = new BaseParams();
        }
        // Screens add menu items without asking for them.
        setHasOptionsMenu(true);
        initData();
    }

    /**
     * Runs from onCreate, before the view is created.
     */
    public void initData() {
    }

    /**
     * The layout the default onCreateView inflates.
     */
    protected int initLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(initLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * Runs once the view exists, whether or not a subclass replaced onCreateView.
     */
    public void initView(View view, Bundle savedInstanceState) {
    }

    public void setTitleCustom(String title) {
        mActivity.setTitle(title);
    }

    public void setTitleCustom(int titleId) {
        mActivity.setTitle(titleId);
    }

    /**
     * Shows or hides the up arrow of the action bar.
     */
    public void setBack(boolean back) {
        ActionBar actionBar = mActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
    }

    public void showDialog(DialogFragment dialog) {
        showDialog(dialog, 0, "");
    }

    /**
     * Shows dialog with this fragment as its target, so its answer comes to onActivityResult with
     * requestCode.
     */
    public void showDialog(DialogFragment dialog, int requestCode, String tag) {
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getFragmentManager(), tag);
    }
}
