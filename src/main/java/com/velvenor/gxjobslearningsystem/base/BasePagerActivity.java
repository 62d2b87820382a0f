package com.velvenor.gxjobslearningsystem.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;

/**
 * Two tabs over a pager: the fragments come from createFragmentOne/Two, the tab titles (string ids)
 * from createTitle. mBaseParams are the params the activity was started with.
 */
public abstract class BasePagerActivity extends BaseVolleyActivity {
    protected BaseParams mBaseParams;
    private ViewPager viewPager;

    protected abstract Fragment createFragmentOne();

    protected abstract Fragment createFragmentTwo();

    protected abstract int[] createTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseParams = (BaseParams) getIntent().getSerializableExtra(BaseFragment.EXTRA_PARAMS);
        // Started without params (as the develop-mode launch list starts it): empty ones.
        if (mBaseParams == null) {
            mBaseParams = new BaseParams();
        }
        setContentView(R.layout.activity_base_pager);
        final int[] titles = createTitle();
        viewPager = (ViewPager) findViewById(R.id.vp_base_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? createFragmentOne() : createFragmentTwo();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_base_pager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Shows tab tabIndex (0 or 1).
     */
    public void setNavigateTo(int tabIndex) {
        viewPager.setCurrentItem(tabIndex);
    }
}
