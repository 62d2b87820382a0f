package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * Takes an exam. Callers pass a BaseParams whose item is the MyTestListBean (getId = examId,
 * getTrPaperStudent = examStaffId, getType = paperId), with from and type; it goes to the fragment
 * as it came.
 */
public class MyTestDeatilActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return MyTestDeatilsFragment.newInstance(mBaseParams, new MyTestDeatilsFragment());
    }
}
