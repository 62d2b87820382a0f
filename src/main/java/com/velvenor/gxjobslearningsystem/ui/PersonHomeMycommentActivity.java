/*
 * Hosts PersonHomeMycommentFragment alone and passes it mBaseParams, which are empty ones when the
 * starting intent has none.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的评论 (homepage row). Started without params.
 */
public class PersonHomeMycommentActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomeMycommentFragment.newInstance(mBaseParams, new PersonHomeMycommentFragment());
    }
}
