/*
 * Shows the forum posts tied to the job number of the signed-in user, lets the user open one in
 * CompanyWeiboDetailActicity, and offers a send button that opens CompanyWeiboPublishActicity.
 * initData creates commentList, and initView builds a CompanyWeiboListAdapter over it, disables
 * automatic loading and wires the send button. onResume calls refreshFromTop, so the list reloads
 * whenever the fragment returns to the foreground, for example after publishing. resolveResponse
 * only changes the list when the reply parses and its result field matches "1".
 */
package com.velvenor.gxjobslearningsystem.ui;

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

//我的评论
public class PersonHomeMycommentFragment extends BaseListFragment {
    private CompanyWeiboListAdapter adapter;
    private ArrayList<CompanyForumTopic.actualObject> commentList;
    private RelativeLayout emptyView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.title_mycomment);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFromTop();
    }


    @Override
    public void initData() {
        super.initData();
        commentList = new ArrayList<>();

    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/standrd/erpOenterpriseforumMain/showPostByJobNo.ht";
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setIsPaging(true);
        setAutoRequestData(false);

        // The adapter holds commentList itself, so it depends on initData having run and sees
        // every later change to the list.
        adapter = new CompanyWeiboListAdapter(mActivity, commentList,true);
        setListAdapter(adapter);

        emptyView= (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        tvsend.setVisibility(View.VISIBLE);

        // Each tap starts the publish screen with fresh, empty BaseParams; coming back to this
        // fragment triggers onResume and so a reload.
        tvsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseParams params = new BaseParams();
                CompanyWeiboPublishActicity.newInstance(PersonHomeMycommentFragment.this, CompanyWeiboPublishActicity.class, params, 1);
            }
        });
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());

        return params.getParams();
    }
    @Override
    public void resolveResponse(String response) {
        CompanyForumTopic topic = new Gson().fromJson(response, CompanyForumTopic.class);
        // Any other result, or a null parse, leaves commentList and the empty view as they were
        // and only shows a failure toast.
        if (topic != null && MyStringUtil.equalsIgnoreCaseSafe(topic.getResult(), "1")) {
            if (isPaging() && getCurrentPage() == 1) {
                commentList.clear();
            }

            commentList.addAll(topic.getRows());
            if (commentList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast("获取数据失败!");
        }

    }
@Override
public void onListItemClick( ListView l,View v, int position, long id) {
    // The adapter index is position minus one: the code treats the first data row as list position
    // 1, so tapping it yields item 0.
    CompanyForumTopic.actualObject actualObject = adapter.getItem(position - 1);

    Intent intent = new Intent(getActivity(), CompanyWeiboDetailActicity.class);
    // The receiving activity must read the post under this exact key; the post travels in the
    // Intent, so its type has to be Parcelable or Serializable.
    intent.putExtra("com.velvenor.joblearningsystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE", actualObject);
    startActivity(intent);
    super.onListItemClick(l, v, position, id);
}
}
