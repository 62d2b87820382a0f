/*
 * Shows the user's friend list as a multi-select list and hands the chosen friends back to the
 * calling activity. onCreate enables the options menu and prepares the list, and each successful
 * reply refills the list and attaches a new MyFriendMultiListAdapter. Pressing the send item
 * collects the checked entries into comma-joined job number and name strings and finishes the
 * activity with them as an OK result; up navigation goes to the declared parent.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyFriendMultiListAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.CurrentUser;
import com.velvenor.gxjobslearningsystem.entity.CustomerDialog;
import com.velvenor.gxjobslearningsystem.entity.MyFriend;
import com.velvenor.gxjobslearningsystem.entity.MyFriendOriginal;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 好友多选列表
 */
public class MyFriendMultiListFragment extends BaseListFragment {
    /**
     * Filled by resolveResponse and read by the send action, which checks each entry's job number
     * against the adapter.
     */
    private ArrayList<MyFriend> friends;
    private MyFriendMultiListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu is not called and the send item never
        // appears.
        setHasOptionsMenu(true);
        setBack(true);
        setTitleCustom(R.string.myFriend);
        friends = new ArrayList<>();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The send item is added before the base class adds its own items.
        inflater.inflate(R.menu.menu_send_message_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes to the declared parent activity if one exists; the item is consumed in
                // both cases.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return true;
            case R.id.menu_item_send_message:
                if (friends == null && friends.size() != 0) {
                    return true;
                }
                StringBuilder jobNos = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // The loop runs backwards, so the strings list the checked friends from the end of
                // the list to the start. For example, checked X (7) then Y (9) in list order gives
                // "9,7".
                for (int i = friends.size() - 1; i >= 0; i--) {
                    MyFriend friend = friends.get(i);
                    if (friend == null) {
                        continue;
                    }
                    String everyJobNo = friend.getToAddJobno();
                    String everyName = friend.getToAddName();

                    if (adapter.isChecked(everyJobNo)) {
                        // Only entries after the first get a leading comma, so job numbers and
                        // names stay paired by position.
                        if (jobNos.length() > 0) {
                            jobNos.append("," + everyJobNo);
                            names.append("," + everyName);
                        } else {
                            jobNos.append(everyJobNo);
                            names.append(everyName);
                        }
                    }
                }
                // If no friend is checked, a prompt is shown and false is returned without
                // finishing.
                if (jobNos.length() == 0) {
                    ToastUtil.showToast(R.string.pleaseChooseSendObject);
                    return false;
                }

                // Names come first and job numbers second in the CustomerDialog passed back to the
                // caller.
                CustomerDialog dialog = new CustomerDialog(names.toString(), jobNos.toString());
                Intent data = new Intent();
                data.putExtra("com.velvenor.joblearningsystem.ui.MyFriendMultiListFragment.EXTRA_VALUE", dialog);
                LogUtil.log("jobnos===" + jobNos.toString());
                // The selection is returned as RESULT_OK, and the activity then closes.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/knowledgeMessageManage/myFriendOrFollow/getFriendlist.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Only the user's job number is sent; base parameters are not included.
        HashMap<String, String> params = new HashMap<>();
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        return params;
    }

    @Override
    public void resolveResponse(String response) {
        MyFriendOriginal friendOriginal = new Gson().fromJson(response, MyFriendOriginal.class);
        // Anything other than result 1 with rows present keeps the current list and shows a
        // failure toast.
        if (friendOriginal.getResult() == 1 && friendOriginal.getRows() != null) {
            friends.clear();
            friends.addAll(friendOriginal.getRows());

            // The adapter is rebuilt on each successful load, and checked state is read from this
            // newest instance.
            adapter = new MyFriendMultiListAdapter(getActivity(), friends);
            setListAdapter(adapter);
        } else {
            ToastUtil.showToast("获取列表失败");
        }
    }

}
