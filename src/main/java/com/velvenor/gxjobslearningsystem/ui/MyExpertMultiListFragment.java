/*
 * Shows the user's collected experts as a multi-select list and returns the chosen people to the
 * activity that opened it. getUrl and getparameters describe the request, and resolveResponse
 * refills the friends list and attaches a fresh MyFriendMultiListAdapter built on it. The send
 * menu item reads the adapter's checked state for each entry, joins the chosen job numbers and
 * names into comma-separated strings, and finishes the activity with them as its result.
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
 * 模块名称：人员多选列表
 */
public class MyExpertMultiListFragment extends BaseListFragment {

    /**
     * 多选
     */
    private MyFriendMultiListAdapter adapter;
    /**
     * Holds the rows from the latest successful reply; the send action walks this list and asks
     * the adapter about each entry.
     */
    private ArrayList<MyFriend> friends;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBack(true);
        setTitleCustom(R.string.myFavorite);
        friends = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/knowledgeMessageManage/myFriendOrFollow/showMyCollectExpert.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        // Starts from an empty map rather than the base parameters, so the request carries only
        // jobno.
        HashMap<String, String> params = new HashMap<>();
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        return params;

    }

    @Override
    public void resolveResponse(String response) {
        MyFriendOriginal friendOriginal = new Gson().fromJson(response, MyFriendOriginal.class);
        // The list is replaced only when result is 1 and rows are present; otherwise a toast is
        // shown and the old contents stay.
        if (friendOriginal.getResult() == 1 && friendOriginal.getRows() != null) {
            friends.clear();
            friends.addAll(friendOriginal.getRows());

            // A new adapter is attached on every successful reply, and later send actions read
            // checked state from this latest one.
            adapter = new MyFriendMultiListAdapter(getActivity(), friends);
            setListAdapter(adapter);
        } else {
            ToastUtil.showToast("获取列表失败");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send_message_activity, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared, but reports the item as
                // handled either way.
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
                // Walks from the last entry to the first, so the output is in reverse list order.
                // For entries A (job 1), B (2) and C (3) with A and C checked, this gives jobNos
                // "3,1" and names "C,A".
                for (int i = friends.size() - 1; i >= 0; i--) {
                    MyFriend friend = friends.get(i);
                    if (friend == null) {
                        continue;
                    }
                    String everyJobNo = friend.getToAddJobno();
                    String everyName = friend.getToAddName();

                    if (adapter.isChecked(everyJobNo)) {
                        // A comma goes before every entry except the first one appended, which
                        // keeps the job numbers and names aligned by position.
                        if (jobNos.length() > 0) {
                            jobNos.append("," + everyJobNo);
                            names.append("," + everyName);
                        } else {
                            jobNos.append(everyJobNo);
                            names.append(everyName);
                        }
                    }
                }
                // If nothing is checked, a toast is shown and the activity stays open.
                if (jobNos.length() == 0) {
                    ToastUtil.showToast(R.string.pleaseChooseSendObject);
                    return false;
                }

                // The joined names and job numbers travel together in one CustomerDialog, placed
                // in the result Intent under this fragment's extra key.
                CustomerDialog dialog = new CustomerDialog(names.toString(), jobNos.toString());
                Intent data = new Intent();
                data.putExtra("com.velvenor.joblearningsystem.ui.MyExpertMultiListFragment.EXTRA_VALUE", dialog);
                LogUtil.log("jobnos===" + jobNos.toString());
                // The result is set before finish so the caller receives RESULT_OK with the
                // selection.
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
