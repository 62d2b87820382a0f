/*
 * Hosts a CompanyWeiboFragment built by newInstance from the activity's mBaseParams, and sets
 * activity_single_fragment as the content view after super.onCreate has run.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.velvenor.gxjobslearningsystem.R;

public class CompanyWeiboActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return CompanyWeiboFragment.newInstance(mBaseParams, new CompanyWeiboFragment());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
    }
}
