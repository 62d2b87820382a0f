/*
 * Two-tab pager that puts MyTestFragment on the first tab and MineJnZcFragment on the second. Each
 * tab is created through newInstance with the activity's mBaseParams.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BasePagerActivity;

/**
 * 模块名称：我参加考试/我的成绩
 */
public class MyTestActivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return MyTestFragment.newInstance(mBaseParams, new MyTestFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return MineJnZcFragment.newInstance(mBaseParams,new MineJnZcFragment());
    }

    @Override
    protected int[] createTitle() {
        // Titles are listed in the same order as the two created fragments.
        return new int[]{R.string.myExam,R.string.myScore};
    }


}
