/*
 * Shows the posts of the current user's member in a pull-to-refresh list that BaseListFragment
 * loads page by page. This class supplies the URL and the memberCode parameter, and
 * resolveResponse parses each page with Gson into weiboList, the same list the adapter draws.
 * initData must run before initView, because the adapter is built around that list object. A row
 * opens the detail screen with that row's object. The send button starts the publishing screen for
 * a result, and only an OK result reloads the list from the top.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.CompanyWeiboListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.CompanyForumTopic;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

//企业微博
/**
 * Paged list of all posts of the user's company (member), newest first. A row opens the post;
 * the title bar's 发表 button opens the publishing screen, and a published post reloads the list.
 */
public class CompanyWeiboFragment extends BaseListFragment {
    /**
     * Request code for the publishing screen; onActivityResult checks it before reloading.
     */
    private static final int REQUEST_PUBLISH = 1;

    private CompanyWeiboListAdapter adapter;
    /**
     * Holds the rows of all loaded pages in server order. The adapter keeps this same object, so
     * it is cleared and refilled in place and never replaced.
     */
    private ArrayList<CompanyForumTopic.actualObject> weiboList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.K_zpss);
    }

    @Override
    public void initData() {
        super.initData();
        // Must exist before initView passes it to the adapter; assigning a new list later would
        // leave the adapter drawing the old one.
        weiboList = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/standrd/erpOenterpriseforumMain/showPostList.ht";
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // Turns on loading of further pages, which is how getCurrentPage can go above 1 in
        // resolveResponse.
        setIsPaging(true);

        adapter = new CompanyWeiboListAdapter(mActivity, weiboList, false);
        setListAdapter(adapter);

        // Shown by the list whenever it has no rows.
        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        getPullRefreshListView().setEmptyView(emptyView);
        // tvsend is inherited from the base class; it is made visible here so the publish button
        // appears.
        tvsend.setVisibility(View.VISIBLE);

        tvsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with REQUEST_PUBLISH and an empty BaseParams, so this
                // fragment's onActivityResult receives the outcome.
                CompanyWeiboPublishActicity.newInstance(CompanyWeiboFragment.this, CompanyWeiboPublishActicity.class, new BaseParams(), REQUEST_PUBLISH);
            }
        });
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Only the member code is sent from here; super.getparameters() is not called.
        params.add("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        CompanyForumTopic topic = new Gson().fromJson(response, CompanyForumTopic.class);
        // A null parse, for example from an empty body, or a result other than "1" (compared
        // ignoring case) shows the toast and leaves the rows as they were.
        if (topic != null && MyStringUtil.equalsIgnoreCaseSafe(topic.getResult(), "1")) {
            // Page one replaces the rows, later pages append to them.
            if (getCurrentPage() == 1) {
                weiboList.clear();
            }
            weiboList.addAll(topic.getRows());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast("获取数据失败!");
        }
    }

    /**
     * With one header view, a tap at position 3 maps to adapter row 2. The detail screen is
     * started before the base handler runs.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position counts the pull-to-refresh header.
        CompanyForumTopic.actualObject actualObject = adapter.getItem(position - l.getHeaderViewsCount());

        Intent mIntent = new Intent(getActivity(), CompanyWeiboDetailActicity.class);
        // The row travels under EXTRA_VALUE, so its type must be one an Intent extra can carry.
        mIntent.putExtra(CompanyWeiboDetailActicity.EXTRA_VALUE, actualObject);
        startActivity(mIntent);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled publish or any other request code leaves the list as it is. refreshFromTop
        // reloads page one, and resolveResponse clears the old rows for that page.
        if (requestCode == REQUEST_PUBLISH && resultCode == Activity.RESULT_OK) {
            refreshFromTop();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
