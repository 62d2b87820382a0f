/*
 * Runs a paged search over courseware or knowledge points on top of BaseListFragment. A header
 * with a keyword box, confirm button and two tabs sits above the list; confirming or switching
 * tabs stores the keyword or tab index and calls refreshFromTop. getUrl and getparameters then
 * choose the endpoint and fields by tabIndex, and resolveResponse parses the rows into one shared
 * list, replacing it on page 1 and appending later pages.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.GuideMenuListAdaspter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.GuideMenuNewList;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class GuideSearchFragment extends BaseListFragment {
    private String keyword = "";//搜索输入关键词
    /**
     * 0 means courseware and 1 knowledge points, matching tab positions because the tabs are added
     * in that order.
     */
    private int tabIndex = 0;//定义 Tablayout 标记
    private String bookIndex = "";
    private String bookType = "";
    @BindView(R.id.sv_guide)
    EditText mSvGuide;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tl_guide)
    TabLayout mTlGuide;
    private GuideMenuListAdaspter searchAdapter;
    private ArrayList<RowsBean> resultRows;

    public GuideSearchFragment() {
        resultRows = new ArrayList<>();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        setTitleCustom("搜索");
    }

    @Override
    public void initData() {
        super.initData();
        // Turns on paging, so resolveResponse clears old rows when page 1 loads.
        setIsPaging(true);
        // Both values come from the base params' id and code and are sent with either search.
        bookIndex = MyStringUtil.firstNonEmpty(mBaseParams.getId(), "");
        bookType = MyStringUtil.firstNonEmpty(mBaseParams.getCode(), "");
    }

    @Override
    public String getUrl() {
        String url;//搜索课件链接或知识点链接
        // Any index other than 1 uses the courseware endpoint.
        if (tabIndex == 1) {
            url = "/velvenorUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getElasticResultList.ht";
        } else {
            url = "/velvenorUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getRetrievalListForApp.ht";
        }
        return url;
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        String deptCode = mCurrentUser.getDeptCode();
        String jobNumber = mCurrentUser.getJobNumber();
        String memberCode = mCurrentUser.getMemberCode();
        // The keyword goes out as fileText for knowledge points but as bookContent for courseware,
        // which also sends dept code, job number and readNum ordering.
        if (tabIndex == 1) {//知识点
            params.put("memberCode", memberCode);
            params.put("bookIndex", bookIndex);
            params.put("bookType", bookType);
            params.put("fileText", keyword);
        } else {//课件
            params.put("bookContent", keyword);
            params.put("bookTypeOrder", "readNum");
            params.put("deptCode", deptCode);
            params.put("jobNo", jobNumber);
            params.put("memberCode", memberCode);
            params.put("bookIndex", bookIndex);
            params.put("bookType", bookType);
        }
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        Gson gson = new Gson();
        GuideMenuNewList guideMenuListBean = gson.fromJson(response, GuideMenuNewList.class);
        ArrayList<RowsBean> rows = guideMenuListBean.getRows();
        // A refresh begins again at page 1, so earlier results are cleared; later pages append to
        // the same list.
        if (isPaging() && getCurrentPage() == 1) {
            resultRows.clear();
        }
        resultRows.addAll(rows);
        // The adapter is made once over resultRows, so later changes to that list need only
        // notifyDataSetChanged.
        if (searchAdapter == null) {
            searchAdapter = new GuideMenuListAdaspter(mActivity, resultRows);
            mListview.setAdapter(searchAdapter);
        }
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search controls are inflated as a list header, not as the fragment's view, so
        // ButterKnife binds against this layout.
        View layout = getLayoutInflater(savedInstanceState).inflate(R.layout.frag_guidesearch, mListview, false);
        ButterKnife.bind(this, layout);
        mTlGuide.addTab(mTlGuide.newTab().setText("课件"));
        mTlGuide.addTab(mTlGuide.newTab().setText("知识点"));
        //标签页改变监听事件
        mTlGuide.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (searchAdapter != null) {
                    // The adapter's mode takes the same position that becomes tabIndex, before the
                    // reload runs.
                    searchAdapter.setDisplayMode(mTlGuide.getSelectedTabPosition());
                }
                tabIndex = mTlGuide.getSelectedTabPosition();
                refreshFromTop();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        /*点击事件*/
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword changes only here; switching tabs reuses the last confirmed keyword,
                // not the box's current text.
                keyword = mSvGuide.getText().toString().trim();
                refreshFromTop();
            }
        });
        mListview.addHeaderView(layout);
    }
}
