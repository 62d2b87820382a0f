/*
 * Lists courseware rows returned for the job number and member code of the signed-in user.
 * onCreate sets the title and creates courseList, and initView disables automatic loading and
 * prepares the empty view. onResume calls refreshFromTop, so page 1 is reloaded every time the
 * fragment resumes. resolveResponse parses the JSON into GuideMenuNewList, merges its rows into
 * courseList and creates the GuideMenuListAdaspter on the first reply only.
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

public class PersonHomeMainCoursewareFragment extends BaseListFragment {


    private ArrayList<RowsBean> courseList;
    private RelativeLayout emptyView;
    private GuideMenuListAdaspter adapter;

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/leTextBookList/getMyStudyBook.ht";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.title_maincourseware);
        courseList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from the top on each resume keeps the list current after returning from
        // another screen, at the cost of a fresh request each time.
        refreshFromTop();
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());
        params.add("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setIsPaging(true);
        setAutoRequestData(false);
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);


    }

    @Override
    public void resolveResponse(String response) {
        GuideMenuNewList personHomeCourseList = new Gson().fromJson(response, GuideMenuNewList.class);
        ArrayList<RowsBean> arrayList = personHomeCourseList.getRows();
        // A page-1 reply replaces the list; later pages append to it.
        if (isPaging() && getCurrentPage() == 1) {
            courseList.clear();
        }
        courseList.addAll(arrayList);
        // The adapter is created lazily and bound once; afterwards it shares the same courseList
        // object, so notifyDataSetChanged is enough to show new rows.
        if (adapter == null) {
            adapter = new GuideMenuListAdaspter(mActivity, courseList);
            setListAdapter(adapter);
        }
        if (courseList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
