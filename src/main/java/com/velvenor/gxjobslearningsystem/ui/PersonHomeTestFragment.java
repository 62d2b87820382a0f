/*
 * Shows the signed-in user's unified-exam tasks as a paged list and sends a tapped task to a
 * reminder dialog, the exam screen, or the review screen. Each time the fragment resumes,
 * refreshFromTop reloads from the first page. getUrl and getparameters build the request, and
 * resolveResponse merges the returned rows into testList, which the adapter reads directly. On a
 * tap, a unified exam whose end time has not passed only gets a dialog. Any other task triggers a
 * second POST for exam detail, whose finished and submitted flags and start and end times decide
 * which screen opens.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyTestListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.ExamDeatilInfo;
import com.velvenor.gxjobslearningsystem.entity.MyTestList;
import com.velvenor.gxjobslearningsystem.entity.MyTestListBean;
import com.velvenor.gxjobslearningsystem.utils.DateUtil;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PersonHomeTestFragment extends BaseListFragment {
    /**
     * Backing list shared with testAdapter. It is created in initData and must exist before
     * initView hands it to the adapter. It is changed in place so the adapter sees every change.
     */
    private ArrayList<MyTestListBean> testList;
    private MyTestListAdapter testAdapter;
    /**
     * Inflated in initView and made visible by resolveResponse only when testList holds no rows
     * after a load.
     */
    private RelativeLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one each time the fragment comes back to the foreground; initView
        // passes false to setAutoRequestData, and this call is what requests the list here.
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
        paramsNotEmpty.put("testType", "unifyExam");
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        LogUtil.log("tag", "perpertest="+response);
        // Parsed rows are merged in place: page 1 replaces the list and any later page is
        // appended, e.g. 10 rows then 10 more give 20.
        ArrayList<MyTestListBean> result = new Gson().fromJson(response, MyTestList.class)
                .getRows();
        if (isPaging() && getCurrentPage() == 1) {
            testList.clear();
        }
        testList.addAll(result);
        // The empty view depends on the total kept, not on this page, so an empty page 2 after a
        // full page 1 still hides it.
        if (testList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }else{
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
        // Paging is on, so resolveResponse clears testList only when page 1 arrives.
        setIsPaging(true);
        setAutoRequestData(false);
        // The adapter also receives the job number and reads testList directly, so no new adapter
        // is needed when rows change.
        testAdapter = new MyTestListAdapter(mActivity, testList,
                mCurrentUser.getJobNumber());
        mListview.setAdapter(testAdapter);
        emptyView = (RelativeLayout)LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view,null);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        // The cast requires the list to sit inside a FrameLayout. The list then gets a 10dp top
        // margin, converted to pixels by dip2px, and no row dividers.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mListview.getLayoutParams();
        layoutParams.setMargins(0,ViewUtil.dip2px(mActivity,10.0F),0,0);
        mListview.setLayoutParams(layoutParams);
        mListview.setDividerHeight(0);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final BaseParams params  = new BaseParams<>();
                // ListView positions count header rows, so the header count is subtracted to index
                // testList; with one header, position 1 is testList element 0.
                final MyTestListBean result = testList.get(position-mListview.getHeaderViewsCount());
                // Compares the current time, formatted by DateUtil, with the task's exam end date;
                // only a unifyExam task that is still before its end gets the dialog below.
                if (("unifyExam").equals(result.getTaskType())&&DateUtil.isBefore(DateUtil.formatDateTime(new Date()), result.getExamEndDate())) {
                    // a unified exam that has not ended yet is taken from the main screen
                    new AlertDialog.Builder(mActivity).setMessage("请您点击主界面（考试）参加考试。本界面用于查阅历史试卷，请您在考试结束后查阅。").setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The dialog only informs the user; closing it opens nothing.
                            dialogInterface.dismiss();
                        }
                    }).create().show();
                } else {
                    String examId  = result.getId()  ;
                    String student = result.getTrPaperStudent();
                    String url = ApiConst.getFullUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/appGetExamDetailInfo.ht");
                    // The detail request carries the task id as examId, the value of
                    // getTrPaperStudent as examStaffId, and the user's job number.
                    HashMap<String,String>  map = new HashMap<String,String>();
                    map.clear();
                    map.put("examId",examId);
                    map.put("examStaffId",student);
                    map.put("jobno", mCurrentUser.getJobNumber());

                    mActivity.volleyPost(url, map, new VolleyResponse() {
                        @Override
                        public void onVolleyError(VolleyError error) {
                            // On a network error only a toast is shown and no screen opens.
                            ToastUtil.show(R.string.alter_connerror);
                        }

                        @Override
                        public void onVolleyResponse(String response) {
                            String hasFinisfed;
                            String hasSubmited;
                            Date  nowdate;
                            String startTime;
                            String endTime;
                            ExamDeatilInfo examDeatilInfo;
                            // The exam window and two flags from this detail response decide which
                            // screen opens.
                            examDeatilInfo = new Gson().fromJson(response, ExamDeatilInfo.class);
                            hasFinisfed = examDeatilInfo.getHasFinisfed();
                            hasSubmited = examDeatilInfo.getHasSubmited();
                            // nowdate is taken before startDate and endDate are created.
                            nowdate = new Date(System.currentTimeMillis());
                            startTime = examDeatilInfo.getExamInfo().getExamStartDate();
                            endTime = examDeatilInfo.getExamInfo().getExamEndDate();
                            SimpleDateFormat sdf = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            Date startDate = new Date();
                            Date endDate = new Date();
                            // A parse failure on startTime skips both assignments and leaves
                            // startDate no earlier than nowdate, so the first branch below is not
                            // taken. A failure on endTime alone leaves endDate no earlier than
                            // nowdate.
                            try {
                                startDate = sdf.parse(startTime);
                                endDate = sdf.parse(endTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Inside the window with both flags "F", the exam opens to be taken in
                            // MyTestDeatilActivity; e.g. start 09:00, end 11:00, now 10:00, flags
                            // F and F.
                            if (nowdate.after(startDate) && nowdate.before(endDate)
                                    && MyStringUtil.equalsSafe("F",hasFinisfed)&& MyStringUtil.equalsSafe("F",hasSubmited)) {
                                BaseVolleyActivity.newInstance(mActivity, MyTestDeatilActivity.class, params.setItem(result),0);
                            } else if (!MyStringUtil.equalsSafe("T",hasFinisfed) && !MyStringUtil.equalsSafe("T",hasSubmited)) {
                                ToastUtil.show("当前无法进行考试");
                            } else {
                                BaseVolleyActivity.newInstance(mActivity, MyTestDeatiledActivity.class, params.setItem(result),0);
                            }
                        }
                    });

                }
            }
        });
    }
}
