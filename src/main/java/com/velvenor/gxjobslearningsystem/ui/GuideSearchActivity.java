package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Course search. Callers pass a BaseParams whose id and code are the chosen category
 * (bookIndex, bookType), empty for all.
 */
public class GuideSearchActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return GuideSearchFragment.newInstance(mBaseParams, new GuideSearchFragment());
    }
}
