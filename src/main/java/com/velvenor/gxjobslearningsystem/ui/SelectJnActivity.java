package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Picks the skill for a new self-test. SelectJnFragment finishes it with RESULT_OK and the created
 * test under "created_zc_test".
 */
public class SelectJnActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return SelectJnFragment.newInstance(mBaseParams, new SelectJnFragment());
    }
}
