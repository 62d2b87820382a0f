package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Chapter directory of a course. Callers pass a BaseParams whose id is the course id.
 */
public class ChapterDirectoryActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return ChapterDirectoryFragment.newInstance(mBaseParams, new ChapterDirectoryFragment());
    }
}
