package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Shows a finished paper read-only. The item of the BaseParams must be a MyTestListBean.
 */
public class MyTestDeatiledActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return MyTestDeatilsedFragment.newInstance(mBaseParams, new MyTestDeatilsedFragment());
    }
}
