/*
 * Hosts PersonHomeTrainFragment alone and passes it mBaseParams, which are empty ones when the
 * starting intent has none.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 我的培训 (homepage row). Started without params.
 */
public class PersonHomeTrainActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonHomeTrainFragment.newInstance(mBaseParams, new PersonHomeTrainFragment());
    }
}
