package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts MyFriendMultiListFragment; its result (the picked friends) goes to whoever started this
 * for a result.
 */
public class MyFriendMultiListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new MyFriendMultiListFragment();
    }
}
