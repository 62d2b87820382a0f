package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的问答 (homepage row): the posts' competency. Started without params.
 */
public class PersonHomeMypostActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomeMypostFragment.newInstance(mBaseParams, new PersonHomeMypostFragment());
    }
}
