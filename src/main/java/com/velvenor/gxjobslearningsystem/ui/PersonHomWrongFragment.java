/*
 * Shows a paged list of PersonHomeWrong rows fetched for the signed-in user. initData creates
 * wrongList, and initView wraps that same list in a PersonHomeWrongAdapter, turns off automatic
 * loading and calls refreshFromTop once. resolveResponse later fills the list from the JSON reply
 * and tells the adapter to redraw. Because the adapter keeps the list object, the list is cleared
 * and refilled rather than replaced.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.PersonHomeWrongAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeWrong;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeWrongList;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonHomWrongFragment extends BaseListFragment {
    ArrayList<PersonHomeWrong> wrongList;
    private PersonHomeWrongAdapter adapter;
    private RelativeLayout emptyView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        wrongList = new ArrayList<>();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setTitleCustom(R.string.title_wrong_question);
        setIsPaging(true);
        setAutoRequestData(false);
        mListview.setDividerHeight(0);

        // The adapter is built from wrongList, so this relies on initData having created it first.
        adapter = new PersonHomeWrongAdapter(mActivity, wrongList);
        mListview.setAdapter(adapter);
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        refreshFromTop();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/exQuestionListNew/getErrorList.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());
        params.add("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        PersonHomeWrongList wrongPage = new Gson().fromJson(response,PersonHomeWrongList.class );
        if (wrongPage != null) {
            // When paging, a page-1 reply replaces the contents and later pages append: 10 rows on
            // page 1 then 10 on page 2 leave 20 in the list.
            if (isPaging() && getCurrentPage() == 1) {
                wrongList.clear();
            }
            ArrayList<PersonHomeWrong> rows = wrongPage.getRows();
            wrongList.addAll(rows);
        }
        // The empty view is updated even when Gson returns null, so it reflects whatever the list
        // still holds.
        if (wrongList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }
}
