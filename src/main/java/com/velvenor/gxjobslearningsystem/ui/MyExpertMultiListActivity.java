package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts MyExpertMultiListFragment; its result (the picked experts) goes to whoever started this
 * for a result.
 */
public class MyExpertMultiListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new MyExpertMultiListFragment();
    }
}
