/*
 * Hosts PersonXueFenDetailFragment alone and passes it mBaseParams, which are empty ones when the
 * starting intent has none.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 学分明细 (homepage rows). Started without params.
 */
public class PersonXueFenDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return PersonXueFenDetailFragment.newInstance(mBaseParams, new PersonXueFenDetailFragment());
    }
}
