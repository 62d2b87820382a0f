/*
 * Hosts PersonHomWrongFragment alone and passes it mBaseParams, which are empty ones when the
 * starting intent has none.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的错题 (homepage row). Started without params.
 */
public class PersonHomeWrongActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomWrongFragment.newInstance(mBaseParams, new PersonHomWrongFragment());
    }
}
