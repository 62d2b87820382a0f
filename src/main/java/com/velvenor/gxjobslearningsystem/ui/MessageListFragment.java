/*
 * BaseListFragment fetches the message list page by page, using the user's job number and the type
 * code from mBaseParams. resolveResponse merges each page into the messages list that the adapter
 * shows. initData creates that list before initView hands it to the adapter, and every later
 * change is made in place. A response with no body or no rows leaves the current rows untouched.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MessageReceiveListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseArray;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.Message;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Paged list of the user's messages; mBaseParams.getCode() says which: TYPE_RECEIVE (the name
 * shown is the sender's) or TYPE_SEND (the name shown is the recipient's).
 */
public class MessageListFragment extends BaseListFragment {
    /**
     * The values sent as the type parameter; the caller puts one of them in mBaseParams' code.
     */
    public static final String TYPE_RECEIVE = "receive";
    public static final String TYPE_SEND = "send";

    private MessageReceiveListAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and never replaced.
     */
    private ArrayList<Message> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.K_jpkd);
    }

    @Override
    public void initData() {
        super.initData();
        messages = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/knowledgeMessageManage/messageManage/getMessageList.ht";
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // Enables loading of further pages, so getCurrentPage can go above 1.
        setIsPaging(true);

        adapter = new MessageReceiveListAdapter(mActivity, messages);
        setListAdapter(adapter);

        // Shown by the list whenever it has no rows.
        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_empty, null);
        getPullRefreshListView().setEmptyView(emptyView);
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobno", mCurrentUser.getJobNumber());
        // The type code decides whether received or sent messages come back.
        params.add("type", mBaseParams.getCode());
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        // The TypeToken keeps the generic type, so Gson builds Message rows instead of maps.
        BaseArray<Message> original = new Gson().fromJson(response, new TypeToken<BaseArray<Message>>() {
        }.getType());
        // A body that Gson parses to null, or one without rows, keeps the list as it was and shows
        // no message.
        if (original == null || original.getRows() == null) {
            return;
        }
        // Page one replaces the rows, later pages append to them.
        if (getCurrentPage() == 1) {
            messages.clear();
        }
        messages.addAll(original.getRows());
        // One notify after the clear and the add, so the adapter redraws once per page.
        adapter.notifyDataSetChanged();
    }
}
