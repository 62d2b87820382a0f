package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;

/**
 * An activity that shows one fragment (from createFragment) under a title bar
 * (activity_single_fragment). mBaseParams are the params it was started with. A subclass may set
 * another layout after onCreate; the fragment is placed when the activity starts, into the
 * R.id.fragment_container of the layout set last.
 */
public abstract class SingleFragmentActivity extends BaseVolleyActivity {
    protected BaseVolleyActivity mActivity;
    protected BaseParams mBaseParams;

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        // Started without params (as the develop-mode launch list starts it): empty ones.
        if (mBaseParams == null) {
            mBaseParams = new BaseParams();
        }
        initContentView();
    }

    /**
     * Sets activity_single_fragment and adds the fragment unless it is there already.
     */
    protected void initContentView() {
        setContentView(R.layout.activity_single_fragment);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, createFragment()).commitNow();
        }
    }
}
