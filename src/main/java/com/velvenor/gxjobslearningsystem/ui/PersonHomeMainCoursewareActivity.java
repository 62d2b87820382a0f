/*
 * Shows PersonHomeMainCoursewareFragment alone, passing it mBaseParams, which
 * SingleFragmentActivity fills with empty ones when none arrive.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的课程 (homepage row). Started without params.
 */
public class PersonHomeMainCoursewareActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomeMainCoursewareFragment.newInstance(mBaseParams, new PersonHomeMainCoursewareFragment());
    }
}
