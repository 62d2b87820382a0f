package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

/**
 * 自测任务综合查询 (homepage row). Started without params.
 */
public class MyExerciseDetailActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return MyExerciseDetailFragment.newInstance(mBaseParams, new MyExerciseDetailFragment());
    }
}
