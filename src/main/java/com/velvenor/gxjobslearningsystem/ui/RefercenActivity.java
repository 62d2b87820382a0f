package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Reference materials of a course. Callers pass a BaseParams whose id is the course id.
 */
public class RefercenActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return RefercenFragemnt.newInstance(mBaseParams, new RefercenFragemnt());
    }
}
