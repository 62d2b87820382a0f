/*
 * Lists the skill categories returned for the current member and, when one with a non-empty
 * extParam is tapped, asks the server to create a self-test exam for it. resolveResponse flattens
 * the bookType lists of every returned row into bookTypeList, which backs the adapter and is read
 * again by the click listener. When the creation response parses, the hosting activity finishes
 * with RESULT_OK and the parsed object under "created_zc_test".
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.gxjobslearningsystem.adapter.MyJnAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.CreateZcTestResponse;
import com.velvenor.gxjobslearningsystem.entity.SelectJnResponse;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class SelectJnFragment extends BaseListFragment {
    /**
     * Flattened bookType entries of all rows, in row order; click positions index into it after
     * subtracting one.
     */
    private ArrayList<SelectJnResponse.RowsBean.BookTypeBean> bookTypeList;
    private MyJnAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // Created here so resolveResponse can clear and refill the same list on every load.
        bookTypeList = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return "/ZTree/TreeNodeData/getProfessionalLatitudeForApp.ht";
    }

    @Override
    public HashMap<String, String> getparameters() {
        HashMap<String, String> map = super.getparameters();
        // The category list is requested for the logged-in member only.
        map.put("memberCode", mCurrentUser.getMemberCode());
        return map;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mListview.setDividerHeight(0);
        setTitleCustom("选择自测技能");
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as a row ahead of the data, so position 1 maps to index 0
                // of bookTypeList.
                SelectJnResponse.RowsBean.BookTypeBean item = bookTypeList.get(position - 1);
                Log.d("ac", item.getName() + "");
                // Entries without an extParam do nothing on tap; extParam is what gets sent as the
                // profession id.
                if (!TextUtils.isEmpty(item.getExtParam())) {
                    createSelfExam(item.getExtParam(), item.getName());
                }
            }
        });
    }

    private void createSelfExam(String id, String name) {
        // Without a network only a toast is shown, and no progress dialog is opened.
        if (!MyUtils.isNetworkAvailable(mActivity)) {
            Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("memberCode", mCurrentUser.getMemberCode());
            map.put("jobNo", mCurrentUser.getJobNumber());
            // The exam is requested by profession (id and name), with an empty bookId.
            map.put("bookId", "");
            map.put("type", "profession");
            map.put("profession", id);
            map.put("professionName", name);
            // Opened before the post; every outcome below dismisses it again.
            MyUtils.showDefaultProgress(mActivity);
            mActivity.volleyPost(ApiConst.getFullUrl("/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/initSelfExam.ht"), map, new VolleyResponse() {

                @Override
                public void onVolleyError(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(mActivity, "生成考试失败,服务端异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    if (TextUtils.isEmpty(response)) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(mActivity, "生成考试失败", Toast.LENGTH_SHORT).show();
                    } else {
                        CreateZcTestResponse obj;
                        try {
                            obj = new Gson().fromJson(response, CreateZcTestResponse.class);
                        } catch (JsonSyntaxException e) {
                            // An answer that is not JSON (e.g. the login page of an ended
                            // session) fails as an empty one does.
                            obj = null;
                        }
                        // A null result, from an empty JSON body or a caught parse failure, takes
                        // the failure branch.
                        if (obj != null) {
                            MyUtils.dismissProgressDialog();
                            Intent intent = new Intent();
                            // putExtra accepts the object only because CreateZcTestResponse is
                            // Serializable or Parcelable.
                            intent.putExtra("created_zc_test", obj);
                            // The result is set before finish so the caller's onActivityResult
                            // receives it.
                            mActivity.setResult(Activity.RESULT_OK, intent);
                            mActivity.finish();
                        } else {
                            MyUtils.dismissProgressDialog();
                            Toast.makeText(mActivity, "生成考试失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void resolveResponse(String response) {
        // With an empty response the current list is left as it is.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(mActivity, "考试-知识技能列表 服务异常", Toast.LENGTH_SHORT).show();
        } else {
            SelectJnResponse obj = new Gson().fromJson(response, SelectJnResponse.class);
            // Only result "1" refills the list; any other value keeps the old entries and shows a
            // toast.
            if (obj.getResult().equals("1")) {
                ArrayList<SelectJnResponse.RowsBean> rows = obj.getRows();
                // Cleared first so a repeated load does not append duplicates.
                bookTypeList.clear();
                for (int i = 0; i < rows.size(); i++) {
                    ArrayList<SelectJnResponse.RowsBean.BookTypeBean> bookType = rows.get(i).getBookType();
                    // Rows whose bookType is null or empty add nothing.
                    if (bookType != null && bookType.size() > 0) {
                        bookTypeList.addAll(bookType);
                    }
                }
                // A new adapter is made on each successful load over the same bookTypeList.
                adapter = new MyJnAdapter(mActivity, bookTypeList);
                mListview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mActivity, "考试知识技能列表 result 0", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
