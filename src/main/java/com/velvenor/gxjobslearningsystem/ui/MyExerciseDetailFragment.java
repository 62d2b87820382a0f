/*
 * Loads the current user's self-test task list from the server and shows it page by page, with an
 * optional filter by staff name. getUrl and getparameters describe the list request, and
 * resolveResponse parses each reply into the shared rows list that the adapter displays. initView
 * turns paging on and automatic loading off, wires up the search box and button, and then starts
 * the first load itself. The text watcher keeps staffName in step with the search box, so every
 * request built later carries the latest text.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.ExerciseAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.ExerciseResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模块名称：自测任务综合查询
 */
public class MyExerciseDetailFragment extends BaseListFragment {
    /**
     * The adapter is built on this same list object, so responses must fill it in place; replacing
     * it would leave the adapter showing the old list.
     */
    private ArrayList<ExerciseResponse.RowsBean> rows;
    private RelativeLayout emptyView;
    private ExerciseAdapter adapter;
    private EditText searchEditText;
    /**
     * The last text typed in the search box; while it is null or empty, no staffName parameter is
     * sent.
     */
    private String staffName;
    private Button searchButton;

    @Override
    public void initData() {
        super.initData();
        rows = new ArrayList<>();
    }

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_my_exercise_detail_layout;
    }

    @Override
    protected int setCustomtListViewId() {
        return R.id.lv_myExerciseDetail;
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trPaperStudent/getSelfExamList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> parameters = super.getparameters();
        // The user's member code is sent as both manageCode and memberCode.
        parameters.put("manageCode", mCurrentUser.getMemberCode());
        parameters.put("memberCode", mCurrentUser.getMemberCode());
        parameters.put("taskType", "seltTest");
        parameters.put("orderField", "tps.order_no");
        parameters.put("orderSeq", "desc");
        // Put only when there is text, so an empty box asks for the unfiltered list.
        if (!TextUtils.isEmpty(staffName)) {
            parameters.put("staffName", staffName);
        }
        return parameters;
    }

    @Override
    public void resolveResponse(String response) {
        // An empty body only shows a toast and leaves the list as it was.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(mActivity, "自测列表 response null,服务端异常", Toast.LENGTH_SHORT).show();
        } else {
            try {
                ExerciseResponse exerciseResponse = new Gson().fromJson(response, ExerciseResponse.class);
                ArrayList<ExerciseResponse.RowsBean> list = exerciseResponse.getRows();
                // A null rows field leaves the list unchanged, but the empty view below is still
                // updated.
                if (list != null) {
                    // The first page of a paged load replaces the contents, and later pages append
                    // to them. For example, page 1 with 10 rows gives 10 rows, and page 2 with 10
                    // more gives 20.
                    if (isPaging() && getCurrentPage() == 1) {
                        rows.clear();
                    }
                    rows.addAll(list);
                }
                // The empty view is toggled by hand here, on top of setEmptyView, so it also
                // reflects a reply that kept the list empty.
                if (rows.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            } catch (JsonSyntaxException e) {
                Toast.makeText(mActivity, "会话超时，请重新登陆", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("自测任务综合查询");
        // Automatic loading is off because initView calls refreshFromTop only after the adapter
        // and empty view that resolveResponse uses have been created.
        setIsPaging(true);
        setAutoRequestData(false);
        mListview.setDividerHeight(0);

        searchEditText = (EditText) view.findViewById(R.id.et_searchMyExercise);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text; nothing is fetched until the search button is pressed.
                staffName = s == null ? null : s.toString();
            }
        });
        searchButton = (Button) view.findViewById(R.id.bt_searchMyExercise);

        adapter = new ExerciseAdapter(mActivity, rows);
        mListview.setAdapter(adapter);
        // An AdapterView only toggles the visibility of its empty view, so the inflated view has
        // to be added to the list's parent to appear at all.
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_list_empty_view, null);
        ((ViewGroup) mListview.getParent()).addView(emptyView);
        mListview.setEmptyView(emptyView);
        // Hidden until the first reply decides whether the list is empty.
        emptyView.setVisibility(View.GONE);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter text, the press shows a toast and no request is made.
                if (TextUtils.isEmpty(staffName)) {
                    Toast.makeText(mActivity, "请输入要筛选的条件", Toast.LENGTH_SHORT).show();
                    return;
                }
                refreshFromTop();

            }
        });

        // First load, run once the views above are ready.
        refreshFromTop();
    }
}
