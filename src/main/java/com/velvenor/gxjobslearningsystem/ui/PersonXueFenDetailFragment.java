/*
 * Shows the current user's study detail entries as a paged list that reloads from page one on
 * every resume. getparameters sends the job number and member code. resolveResponse takes the rows
 * from the response's data array, merges them into detailList and creates the adapter on the first
 * response. initView styles the list with transparent 10dp gaps between rows and a 5dp top margin.
 * It also places an empty view, which is shown only when no rows are kept.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.XueFenDetailAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.StudyDetailResponse;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonXueFenDetailFragment extends BaseListFragment {
      /**
       * Created in onCreate and shared with detailAdapter, so it is cleared and appended in place
       * rather than replaced.
       */
      private ArrayList<StudyDetailResponse.DataBean> detailList;
    private XueFenDetailAdapter detailAdapter;
    private RelativeLayout emptyView;

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/leTextBookList/getStudyOrExamInfo.ht";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom("学习明细");
        detailList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFromTop();
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("jobNo", mCurrentUser.getJobNumber());
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());

        return paramsNotEmpty.getParams();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setIsPaging(true);
        setAutoRequestData(false);
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view, null);
        ((ViewGroup) mListview.getParent()).addView(emptyView);
        // A transparent cache colour hint keeps the list background from being painted during
        // scrolling over a transparent divider.
        mListview.setCacheColorHint(Color.TRANSPARENT);
        // A transparent divider with a 10dp height turns dividers into gaps between rows.
        mListview.setDivider(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        mListview.setDividerHeight(ViewUtil.dip2px(mActivity, 10f));
        mListview.setEmptyView(emptyView);
        // The cast requires the list's parent to be a FrameLayout; dip2px converts the 5dp top
        // margin to pixels.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mListview.getLayoutParams();
        layoutParams.setMargins(0, ViewUtil.dip2px(mActivity, 5f), 0, 0);
        mListview.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void resolveResponse(String response) {
        StudyDetailResponse studyDetailResponse = new Gson().fromJson(response,StudyDetailResponse.class);
        ArrayList<StudyDetailResponse.DataBean> result = studyDetailResponse.getData();
        // Page 1 replaces earlier rows and later pages append, e.g. 8 rows then 8 more give 16.
        if (isPaging() && getCurrentPage() == 1) {
            detailList.clear();
        }
        detailList.addAll(result);
        // setListAdapter is called only once; later pages reach the list through
        // notifyDataSetChanged on the same adapter.
        if (detailAdapter == null) {
            detailAdapter = new XueFenDetailAdapter(mActivity, detailList);
            setListAdapter(detailAdapter);
        }
        if (detailList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        detailAdapter.notifyDataSetChanged();
    }
}
