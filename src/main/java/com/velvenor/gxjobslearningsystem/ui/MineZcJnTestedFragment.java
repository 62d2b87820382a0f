package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyJnzcAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilInfo;
import com.velvenor.gxjobslearningsystem.entity.MyTestList;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 技能自测: paged list of the current user's "seltTest" test tasks (tab 2 of the homepage's
 * 我的考试). A row whose paper is finished or submitted opens it read-only.
 */
public class MineZcJnTestedFragment extends BaseListFragment {
    private ArrayList<MyTestListBean> testList;
    private MyJnzcAdapter testAdapter;
    private RelativeLayout emptyView;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one on every resume; automatic requesting is switched off in initView.
        refreshFromTop();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/getTrTesttaskList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("jobNo", mCurrentUser.getJobNumber());
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        paramsNotEmpty.put("testType", "seltTest");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ArrayList<MyTestListBean> result = new Gson().fromJson(response, MyTestList.class)
                .getRows();
        // Page one replaces the list and later pages append; the adapter holds this same object.
        if (isPaging() && getCurrentPage() == 1) {
            testList.clear();
        }
        testList.addAll(result);
        if (testList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        testAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        testList = new ArrayList<>();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom(R.string.text_person_test);
        setIsPaging(true);
        setAutoRequestData(false);
        testAdapter = new MyJnzcAdapter(mActivity, testList, mCurrentUser.getJobNumber());
        mListview.setAdapter(testAdapter);
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view, null);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mListview.getLayoutParams();
        layoutParams.setMargins(0, ViewUtil.dip2px(mActivity, 10.0F), 0, 0);
        mListview.setLayoutParams(layoutParams);
        mListview.setDividerHeight(0);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count header views.
                final MyTestListBean clickedTest = testList.get(position - mListview.getHeaderViewsCount());
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("examId", clickedTest.getId());
                map.put("examStaffId", clickedTest.getTrPaperStudent());
                map.put("jobno", mCurrentUser.getJobNumber());
                mActivity.volleyPost(ApiConst.getFullUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetExamDetailInfo.ht"), map, new VolleyResponse() {
                    @Override
                    public void onVolleyError(VolleyError error) {
                        ToastUtil.show(R.string.alter_connerror);
                    }

                    @Override
                    public void onVolleyResponse(String response) {
                        ExamDeatilInfo examDeatilInfo = new Gson().fromJson(response, ExamDeatilInfo.class);
                        // Only a finished or submitted paper can be looked at here; an open one is
                        // taken from the exam screen.
                        if (MyStringUtil.equalsSafe("T", examDeatilInfo.getHasFinisfed())
                                || MyStringUtil.equalsSafe("T", examDeatilInfo.getHasSubmited())) {
                            BaseVolleyActivity.newInstance(mActivity, MyTestDeatiledActivity.class, new BaseParams<>().setItem(clickedTest), 0);
                        } else {
                            ToastUtil.show(R.string.exam_self_not_submitted);
                        }
                    }
                });
            }
        });
    }
}
