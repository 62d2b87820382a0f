/*
 * Two-tab pager for the study page, with MystudyFragment on the first tab and MyCjbListFragment on
 * the second. The second tab is brought forward in two cases: when MessageSendFragment reports a
 * sent message through its callback, or when the activity starts with the reply extra set to the
 * expected value.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BasePagerActivity;

/**
 * 模块名称：我的学习
 */
public class MyStudyActivity extends BasePagerActivity implements MessageSendFragment.Callbacks {
    /**
     * The title order matches createFragmentOne and createFragmentTwo.
     */
    private int[] titles = {R.string.myStudy, R.string.myCjb};
    private MystudyFragment studyFragment;
    private MyCjbListFragment cjbListFragment;

    @Override
    protected Fragment createFragmentOne() {
        studyFragment = new MystudyFragment();
        return studyFragment;
    }

    @Override
    protected Fragment createFragmentTwo() {
        cjbListFragment = new MyCjbListFragment();
        return cjbListFragment;
    }


    @Override
    protected int[] createTitle() {
        return titles;
    }

    @Override
    public void onMessageSent() {
        // A sent message switches the pager to the MyCjbListFragment tab.
        setNavigateTo(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String reply = getIntent().getStringExtra("com.velvenor.learningsystem.ui.EXTRA_REPLY");
        // Any other value, or a missing extra, leaves the default tab showing.
        if (reply != null && reply.equals("com.velvenor.learningsystem.ui.VALUE_REPLY")) {
            setNavigateTo(1);
        }
    }

}
