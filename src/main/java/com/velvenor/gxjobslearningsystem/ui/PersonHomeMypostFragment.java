/*
 * Shows the post rows for the signed-in user, requested with job number, member code and key
 * position code. initData creates postList, onCreate sets the title, and initView styles the list
 * with #F2F2F2 gaps 10 dp high and prepares the empty view. resolveResponse replaces the whole
 * list with the rows of each reply and creates the MyPostAdapter on the first reply.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyPostAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.Mypost;
import com.velvenor.gxjobslearningsystem.entity.Mypostlist;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonHomeMypostFragment extends BaseListFragment {
 private ArrayList<Mypost> postList;
 private MyPostAdapter adapter;
    private RelativeLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.title_mypost);
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/resourceManage/leTextBookList/getPostCompetencyApp.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());
        params.add("memberCode", mCurrentUser.getMemberCode());
        params.add("posCode", mCurrentUser.getKeypositionCode());
        return params.getParams();
    }

    @Override
    public void initData() {
        super.initData();
        postList=new ArrayList<>();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        emptyView= (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        // The divider and the list background use the same colour, so the gaps between rows blend
        // into the background; dip2px converts the 10 dp height for the screen density.
        mListview.setDivider(new ColorDrawable(Color.parseColor("#F2F2F2")));
        mListview.setDividerHeight(ViewUtil.dip2px(mActivity,10.0F));
        mListview.setBackgroundColor(Color.parseColor("#F2F2F2"));
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);

    }

    @Override
    public void resolveResponse(String response) {
        Mypostlist post = new Gson().fromJson(response,Mypostlist .class );
        ArrayList<Mypost> posts = post.getRows();
       // Unlike the other list fragments here, this one clears the list on every reply regardless
       // of page, so only the rows of the latest reply are shown.
       postList.clear();
        postList.addAll(posts);
        // The adapter is created and bound on the first reply only, over the same postList object.
        if (adapter == null) {
            adapter = new MyPostAdapter(mActivity, postList);
            setListAdapter(adapter);
        }
        if (postList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();


    }

}
