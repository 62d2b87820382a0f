/*
 * Two-page screen built on BasePagerActivity: the first page is PersonHomeTestFragment and the
 * second is MineZcJnTestedFragment, both created with the mBaseParams of this activity.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BasePagerActivity;

//我的考试
public class PersonHomeTestActivity extends BasePagerActivity {
    @Override
    protected Fragment createFragmentOne() {
        return PersonHomeTestFragment.newInstance(mBaseParams,new PersonHomeTestFragment());
    }

    @Override
    protected Fragment createFragmentTwo() {
        return MineZcJnTestedFragment.newInstance(mBaseParams,new MineZcJnTestedFragment());
    }


    @Override
    protected int[] createTitle() {
        // Titles are listed in the same order as createFragmentOne and createFragmentTwo.
        return new int[]{R.string.title_persontest1,R.string.title_persontest2};
    }





}
