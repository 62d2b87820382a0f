package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Course details. Callers pass a BaseParams whose item is the course's RowsBean; it goes to the
 * fragment as it came.
 */
public class CoursewareInfoActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return CoursewareInfoFragment.newInstance(mBaseParams, new CoursewareInfoFragment());
    }
}
