package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * One wrong question in detail. The item of the BaseParams must be a PersonHomeWrong.
 */
public class MyWrongDeatilActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return MyWrongDeatilFragment.newInstance(mBaseParams, new MyWrongDeatilFragment());
    }
}
