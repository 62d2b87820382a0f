package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.MyJnAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.SelectJnResponse;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks the course category for the home list: the professions of each dimension
 * (getProfessionalLatitudeForApp.ht, as ui/SelectJnFragment lists them). A tap finishes it with
 * RESULT_OK and the String extras "myindexcode" (the dimension's code, sent as bookIndex) and
 * "mytypecode" (the profession's extParam, sent as bookType).
 */
public class SeachActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new SeachFragment();
    }

    /**
     * The professions of all dimensions in one list.
     */
    public static class SeachFragment extends BaseListFragment {
        private ArrayList<SelectJnResponse.RowsBean.BookTypeBean> bookTypeList = new ArrayList<>();
        /**
         * The code of the dimension each entry of bookTypeList belongs to, at the same index.
         */
        private ArrayList<String> indexCodes = new ArrayList<>();
        private MyJnAdapter adapter;

        @Override
        public void initView(View view, Bundle savedInstanceState) {
            super.initView(view, savedInstanceState);
            mListview.setDividerHeight(0);
            setTitleCustom(R.string.seach_title);
        }

        @Override
        public String getUrl() {
            return "/ZTree/TreeNodeData/getProfessionalLatitudeForApp.ht";
        }

        @Override
        public HashMap<String, String> getparameters() {
            HashMap<String, String> map = super.getparameters();
            map.put("memberCode", mCurrentUser.getMemberCode());
            return map;
        }

        @Override
        public void resolveResponse(String response) {
            SelectJnResponse obj = new Gson().fromJson(response, SelectJnResponse.class);
            if (obj == null || !"1".equals(obj.getResult())) {
                ToastUtil.show(R.string.seach_load_failed);
                return;
            }
            bookTypeList.clear();
            indexCodes.clear();
            for (SelectJnResponse.RowsBean row : obj.getRows()) {
                if (row.getBookType() != null) {
                    for (SelectJnResponse.RowsBean.BookTypeBean bookType : row.getBookType()) {
                        bookTypeList.add(bookType);
                        indexCodes.add(row.getCode());
                    }
                }
            }
            if (adapter == null) {
                adapter = new MyJnAdapter(mActivity, bookTypeList);
                mListview.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
            // The pull-to-refresh list counts its header in the position.
            int index = position - l.getHeaderViewsCount();
            if (index < 0 || index >= bookTypeList.size()) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("myindexcode", indexCodes.get(index));
            data.putExtra("mytypecode", bookTypeList.get(index).getExtParam());
            mActivity.setResult(Activity.RESULT_OK, data);
            mActivity.finish();
        }
    }
}
