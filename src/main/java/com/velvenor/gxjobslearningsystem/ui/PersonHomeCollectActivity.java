package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的收藏 (homepage row): the user's collected courses. Started without params.
 */
public class PersonHomeCollectActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomeCollectFragment.newInstance(mBaseParams, new PersonHomeCollectFragment());
    }
}
