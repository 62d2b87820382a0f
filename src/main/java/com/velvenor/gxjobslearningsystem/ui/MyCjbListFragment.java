package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyCjbListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.Myperformance;
import com.velvenor.gxjobslearningsystem.entity.MyperformanceList;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 成绩表 (tab 2 of MyStudyActivity): the user's exam scores next to each exam's average, paged,
 * from the path MyperformanceFragment charts.
 */
public class MyCjbListFragment extends BaseListFragment {
    /**
     * Shared with the adapter by reference; changed in place.
     */
    private ArrayList<Myperformance> scores;
    private View emptyView;
    private MyCjbListAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        scores = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/loadExamByOneApp.ht";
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
        setIsPaging(true);
        adapter = new MyCjbListAdapter(mActivity, scores);
        setListAdapter(adapter);
        // Laid over the list and shown by hand when there are no rows.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.list_empty_view, (ViewGroup) mListview.getParent(), false);
        ((ViewGroup) mListview.getParent()).addView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void resolveResponse(String response) {
        MyperformanceList list = new Gson().fromJson(response, MyperformanceList.class);
        // Page one replaces the rows, later pages append.
        if (getCurrentPage() == 1) {
            scores.clear();
        }
        scores.addAll(list.getRows());
        emptyView.setVisibility(scores.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
