package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.GuideMenuListAdaspter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.GuideMenuNewList;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏: the courses the user collected (the collect toggle of CoursewareInfoFragment), paged,
 * newest first. A row opens the course details; the list reloads on every return, so a course
 * whose collection was cancelled there is gone.
 */
public class PersonHomeCollectFragment extends BaseListFragment {
    /**
     * Shared with the adapter by reference; changed in place.
     */
    private ArrayList<RowsBean> courseList;
    private View emptyView;
    private GuideMenuListAdaspter adapter;

    @Override
    public void initData() {
        super.initData();
        courseList = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/collectList/getMyCollectList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());
        params.add("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.title_mycollect);
        setIsPaging(true);
        // onResume asks for page one.
        setAutoRequestData(false);
        adapter = new GuideMenuListAdaspter(mActivity, courseList);
        setListAdapter(adapter);
        // Laid over the list and shown by hand when there are no rows (the adapter never reports
        // itself empty).
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_empty, (ViewGroup) mListview.getParent(), false);
        ((ViewGroup) mListview.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFromTop();
    }

    @Override
    public void resolveResponse(String response) {
        GuideMenuNewList list = new Gson().fromJson(response, GuideMenuNewList.class);
        // Page one replaces the rows, later pages append.
        if (getCurrentPage() == 1) {
            courseList.clear();
        }
        courseList.addAll(list.getRows());
        emptyView.setVisibility(courseList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
