/*
 * Hosts PrivateDetailFragment alone and passes it mBaseParams, which are empty ones when the
 * starting intent has none.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 服务条款 (homepage row). Started without params.
 */
public class PrivateDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PrivateDetailFragment.newInstance(mBaseParams, new PrivateDetailFragment());
    }
}
