/*
 * Generic list screen. A subclass supplies a SimpleListParams (title, URL, data status, request
 * parameters, response class, detail activity) and an adapter, and the response is parsed with
 * that class and its rows shown. Tapping a row opens the detail activity with type 1 and the item.
 * The add menu item, shown only for status "new" or "newback", opens the detail activity with type
 * 2 and no item. A RESULT_OK from either request reloads the list.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseArray;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseModel;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.SimpleListParams;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class SimpleListFragment<T extends BaseModel> extends BaseListFragment {
    /**
     * Request codes for the detail activity; both lead to a reload in onActivityResult.
     */
    protected static final int REQUEST_ADD = 100;
    protected static final int REQUEST_DETAIL = 200;

    private String mTitle;
    private String mDataStatus;
    private String mUrl;

    public ParamsNotEmpty getmParamsNotEmpty() {
        return mParamsNotEmpty;
    }

    public void setmParamsNotEmpty(ParamsNotEmpty paramsNotEmpty) {
        this.mParamsNotEmpty = paramsNotEmpty;
    }

    protected ParamsNotEmpty mParamsNotEmpty;
    /**
     * After each response mListOriginal, mList and mListTemp hold the same rows; mList backs the
     * adapter and setAdapter copies mListTemp into it.
     */
    protected ArrayList<T> mListOriginal;
    protected ArrayList<T> mList;
    protected ArrayList<T> mListTemp;
    public Class<? extends BaseArray> mClassOriginal;
    private Class<? extends BaseVolleyActivity> mClassDetailActivity;
    protected BaseAdapter mAdapter;

    @Override
    public void initData() {
        super.initData();
        SimpleListParams params = initParams();
        mTitle = params.getTitle();
        mUrl = params.getUrl();
        mDataStatus = params.getDataStaus();
        mParamsNotEmpty = params.getParamsNotEmpty();
        mClassOriginal = params.getClassOriginal();
        mClassDetailActivity = params.getClassDetailActivity();
        mList = new ArrayList<>();
        mListOriginal = new ArrayList<>();
        mListTemp = new ArrayList<>();
        // The adapter is bound to mList, so mList is only ever cleared and refilled, never
        // replaced.
        mAdapter = initAdapter(mActivity, mList);
        // Falls back to an empty ParamsNotEmpty so getparameters always has an object to read.
        if (mParamsNotEmpty == null) mParamsNotEmpty = new ParamsNotEmpty();
    }

    protected abstract SimpleListParams initParams();

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(mTitle);
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        // mClassOriginal must be a BaseArray subclass whose rows are of type T; the assignment is
        // unchecked.
        BaseArray<T> rootList = gson.fromJson(response, mClassOriginal);
        ArrayList<T> list = rootList.getRows();
        mListOriginal.clear();
        mList.clear();
        mListTemp.clear();
        mListOriginal.addAll(list);
        mList.addAll(list);
        mListTemp.addAll(list);
        // Set on every response, so the adapter is attached only once data has arrived.
        setListAdapter(mAdapter);
        setAdapter();
    }

    protected void setAdapter() {
        // Lets subclasses put a subset into mListTemp and redisplay it without touching
        // mListOriginal.
        if (mListTemp != null) {
            mList.clear();
            mList.addAll(mListTemp);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected abstract BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList<T> list);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (MyStringUtil.equalsSafe(mDataStatus, "new") || MyStringUtil.equalsSafe(mDataStatus, "newback")) {
            inflater.inflate(R.menu.menu_add, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add:
                // Type 2 with a null item opens the detail activity for adding a new entry.
                mBaseParams.setType(2);
                mBaseParams.setItem(null);
                BaseVolleyActivity.newInstance(this, mClassDetailActivity, mBaseParams, REQUEST_ADD);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public HashMap<String, String> getparameters() {
        return mParamsNotEmpty.getParams();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (mAdapter == null) return;
        // Position 0 is ignored; other positions subtract the header count to find the adapter
        // item.
        if (position == 0) return;
        T obj = (T) mAdapter.getItem(position - l.getHeaderViewsCount());
        mBaseParams.setItem(obj);
        // Type 1 with the tapped item opens it for viewing.
        mBaseParams.setType(1);
        BaseVolleyActivity.newInstance(this, mClassDetailActivity, mBaseParams, REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; a cancelled add or detail screen leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD) {
                volleyPost();
            }
            if (requestCode == REQUEST_DETAIL) {
                volleyPost();
            }
        }
    }
}
