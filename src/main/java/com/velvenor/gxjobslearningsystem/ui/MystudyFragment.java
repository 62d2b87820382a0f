/*
 * Lists the current user's study records, with the base list fragment making the request. This
 * class supplies the endpoint path, the job number, member code and position code as parameters,
 * and resolveResponse to turn the reply into rows. A shared list backs the adapter, which is
 * created on the first reply, and an empty-state view added beside the list shows when no rows
 * come back. initData and initView must run before the first reply, since resolveResponse uses the
 * list and the empty view they create.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyStudyAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.Mystudy;
import com.velvenor.gxjobslearningsystem.entity.MystudyList;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MystudyFragment extends BaseListFragment {

    private ArrayList<Mystudy> studies;
    private RelativeLayout emptyView;
    private MyStudyAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        studies=new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/studyLog/getStudyByOneApp.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> map = new HashMap<>();
        map.put("jobNo", mCurrentUser.getJobNumber());
        map.put("memberCode", mCurrentUser.getMemberCode());
        map.put("posCode", mCurrentUser.getKeypositionCode());
        return map;
    }

    @Override
    public void resolveResponse(String response) {
        MystudyList studyList = new Gson().fromJson(response, MystudyList.class);
        ArrayList<Mystudy> list = studyList.getRows();
        // Clearing and refilling the same list keeps the adapter, which holds this instance, in
        // step with the latest reply.
        studies.clear();
        studies.addAll(list);
        if(adapter ==null){
            adapter = new MyStudyAdapter(mActivity, studies);
            setListAdapter(adapter);
        }
        if(studies.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);

        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The empty view is added to the list's parent so it sits beside the list, and it stays
        // hidden until a reply reports zero rows.
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.list_empty_view, null);
        ((ViewGroup) mListview.getParent()).addView(emptyView);
        mListview.setDividerHeight(0);
        mListview.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The 10dp top padding is converted to pixels for the device density.
        mListview.setPadding(0,ViewUtil.dip2px(mActivity,10f),0,0);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
