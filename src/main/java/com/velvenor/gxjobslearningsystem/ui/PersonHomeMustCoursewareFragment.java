/*
 * Lists courseware rows for the signed-in user, requested with member code, key position code and
 * department code. initData creates courseList, onCreate sets the title, and initView switches off
 * automatic loading and prepares the empty view. onResume calls refreshFromTop, so page 1 is
 * fetched each time the fragment resumes. resolveResponse reads GuideMenuNewList rows into
 * courseList and builds the adapter on the first reply.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.GuideMenuListAdaspter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.GuideMenuNewList;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonHomeMustCoursewareFragment extends BaseListFragment {



    private ArrayList<RowsBean> courseList;
    private RelativeLayout emptyView;
    private GuideMenuListAdaspter adapter;

    @Override
    protected int setCustomLayoutId() {
        return super.setCustomLayoutId();

    }
    @Override
    public void onResume() {
        super.onResume();
        refreshFromTop();
    }


    @Override
    public void initData() {
        super.initData();
        courseList = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.title_mustcourseware);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getRequiredCourseList.ht";
    }



    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setIsPaging(true);
        setAutoRequestData(false);
        emptyView= (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);



    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // All three values come from mCurrentUser, which must be set before the first request.
        params.add("memberCode", mCurrentUser.getMemberCode());
        params.add("posCode", mCurrentUser.getKeypositionCode());
        params.add("deptCode", mCurrentUser.getDeptCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        GuideMenuNewList personHomeCourseList = new Gson().fromJson(response, GuideMenuNewList.class);
        ArrayList<RowsBean> arrayList = personHomeCourseList.getRows();
        // When paging, a page-1 reply clears the list first and any other page is appended, so two
        // pages of 15 rows give 30 entries.
        if (isPaging() && getCurrentPage() == 1) {
            courseList.clear();
        }
        courseList.addAll(arrayList);
        // The adapter wraps courseList itself and is set once; later replies only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new GuideMenuListAdaspter(mActivity, courseList);
            setListAdapter(adapter);
        }
        // Shows the empty view when no rows are held, for example after a page-1 reply with zero
        // rows.
        if (courseList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
