package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.ImprotantNoticeAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.ImportantNotice;
import com.velvenor.gxjobslearningsystem.entity.ImportantNoticeList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All important notices (the home screen's notice bar shows the first three), page by page.
 */
public class ImprotantNociceActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new NoticeListFragment();
    }

    /**
     * The notice list: title, kind and date of each notice.
     */
    public static class NoticeListFragment extends BaseListFragment {
        private ArrayList<ImportantNotice> notices = new ArrayList<>();
        private ImprotantNoticeAdapter adapter;

        @Override
        public void initView(View view, Bundle savedInstanceState) {
            super.initView(view, savedInstanceState);
            setIsPaging(true);
            setTitleCustom(R.string.notice_list_title);
        }

        @Override
        public String getUrl() {
            return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/appgetList.ht";
        }

        /**
         * The paging params under the names this path takes (curPage, pageSize), as
         * ui/GuideMenuHeaderFragment sends them.
         */
        @Override
        public HashMap<String, String> getparameters() {
            HashMap<String, String> params = super.getparameters();
            params.put("curPage", String.valueOf(getCurrentPage()));
            params.put("pageSize", params.get("rows"));
            return params;
        }

        @Override
        public void resolveResponse(String response) {
            ImportantNoticeList noticeList = new Gson().fromJson(response, ImportantNoticeList.class);
            // Page 1 replaces the list, later pages append to it.
            if (getCurrentPage() == 1) {
                notices.clear();
            }
            notices.addAll(noticeList.getRows());
            if (adapter == null) {
                adapter = new ImprotantNoticeAdapter(mActivity, notices);
                mListview.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
