/*
 * Shows PersonHomeMustCoursewareFragment as its only content, handing over mBaseParams, which are
 * empty params when the intent carries none.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 必修课件 (homepage row). Started without params.
 */
public class PersonHomeMustCoursewareActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomeMustCoursewareFragment.newInstance(mBaseParams, new PersonHomeMustCoursewareFragment());
    }
}
