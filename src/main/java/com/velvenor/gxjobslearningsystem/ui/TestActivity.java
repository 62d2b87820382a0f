package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Develop-mode settings, opened from the login screen in develop mode.
 */
public class TestActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return TestFragment.newInstance(mBaseParams, new TestFragment());
    }
}
