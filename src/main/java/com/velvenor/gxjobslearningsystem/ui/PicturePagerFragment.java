/*
 * Pages through a list of pictures, one PictureFragment per entry, with a current/total page
 * counter. newInstance packs the list and the start index into arguments, and onCreate unpacks
 * them. onCreateView binds the pager and both counter views through ButterKnife. initView then
 * sets the counter, the adapter, the page listener and the starting page.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;

import java.util.ArrayList;

public class PicturePagerFragment extends BaseFragment {
    /**
     * These keys are shared with PicturePagerActivity, which reads the launching Intent with the
     * same names.
     */
    public static final String extraPics = PicturePagerFragment.class.getSimpleName() +
            "EXTRA_PICS";
    public static final String extraPosition = PicturePagerFragment.class.getSimpleName() +
            "EXTRA_POSITION";
    @BindView(R.id.vpPics)
    ViewPager vpPics;
    @BindView(R.id.tvCurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvSumPage)
    TextView tvSumPage;
    private ArrayList<String> pictures;
    private int position;

    public static PicturePagerFragment newInstance(ArrayList<String> pictures, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(extraPics, pictures);
        args.putInt(extraPosition, position);
        PicturePagerFragment fragment = new PicturePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("图片查看");
        pictures = getArguments().getStringArrayList(extraPics);
        position = getArguments().getInt(extraPosition);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_picture_pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The counter is 1-based: start position 0 shows "1", and with 5 pictures the total reads
        // "5".
        tvCurrentPage.setText((position + 1) + "");
        tvSumPage.setText(pictures.size() + "");
        // An offscreen limit equal to the list size keeps every created page fragment alive, so
        // pages are not destroyed and rebuilt while swiping.
        vpPics.setOffscreenPageLimit(pictures.size());
        FragmentManager fm = getActivity().getSupportFragmentManager();
        vpPics.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets only its own path; the adapter's position parameter hides the
                // field of the same name.
                return PictureFragment.newInstance(pictures.get(position));
            }

            @Override
            public int getCount() {
                return pictures.size();
            }
        });
        vpPics.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentPage.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The starting page is selected last, after the adapter is set; the counter was filled
        // above, so it is right even if no selection event fires for the first page.
        vpPics.setCurrentItem(position);
    }
}
