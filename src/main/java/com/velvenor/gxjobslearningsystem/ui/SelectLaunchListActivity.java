package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Hosts the launch list of the develop-mode settings; the fragment finishes it once it has
 * started the chosen activity.
 */
public class SelectLaunchListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return SelectLaunchListFragment.newInstance(mBaseParams, new SelectLaunchListFragment());
    }
}
