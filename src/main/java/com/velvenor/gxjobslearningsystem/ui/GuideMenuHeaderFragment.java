/*
 * Shows a course list under a header with an image banner, a scrolling notice bar, search entry
 * points and three tabs, which together decide what the list requests. The tab listener sets
 * isRequired and bookTypeOrder. getUrl and getparameters read those fields, plus the user, the
 * search text and the index and type codes returned by the search screen, whenever the base class
 * builds a request. resolveResponse appends each page of rows to one shared list that the adapter
 * wraps. The notice bar loads once, separately, through the host activity's volleyPost.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.GuideMenuListAdaspter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.GlideImageLoader;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.entity.GuideMenuNewList;
import com.velvenor.gxjobslearningsystem.entity.ImportantNotice;
import com.velvenor.gxjobslearningsystem.entity.ImportantNoticeList;
import com.velvenor.gxjobslearningsystem.entity.RowsBean;
import com.velvenor.gxjobslearningsystem.utils.AliTokenUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;
import com.velvenor.gxjobslearningsystem.widget.AlwaysMarqueeTextView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;

public class GuideMenuHeaderFragment extends BaseListFragment {
    /**
     * Request code that the query branch of onActivityResult checks; the search icon starts its
     * screen with 33 instead, which the other branch handles.
     */
    private final int queryRequestCode = 123;
    private AlwaysMarqueeTextView noticeTextView;
    private TextView searchText;
    private TextView refreshView;
    private ImageView searchIcon;
    private LinearLayout noticeLayout;
    private TabLayout tabLayout;

    private GuideMenuListAdaspter mGuideMenuListAdaspter;
    private Banner banner;

    /**
     * Filled in onCreate before the view exists, so setupBanner in onViewCreated already has the
     * drawables to show.
     */
    ArrayList<Integer> iconIds = new ArrayList<>();

    private String myIndex = "";
    private String myTypeCode = "";
    private ArrayList<RowsBean> rows = new ArrayList<>();
    /**
     * Starts as "readNum" and is only replaced by tabs 1 and 2; tab 0 leaves it unchanged, so
     * after tab 1 it stays "socre" while required courses are shown.
     */
    private String bookTypeOrder = "readNum";
    private boolean isRequired=true;
    private int queryType=0;
    private int pageSize=10;

    @Override
    public void initData() {
        super.initData();
        setIsPaging(true);
        // Paging is on, but automatic requests are off, so loading follows the refreshFromTop
        // calls in onResume, the tab listener and the refresh button.
        setAutoRequestData(false);
    }

    @Override
    public String getUrl() {
        // Tab 0 leaves isRequired true and uses the required-course endpoint; tabs 1 and 2 switch
        // to the retrieval endpoint, whose ordering comes from bookTypeOrder.
        return isRequired?"/velvenorUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getRequiredCourseList.ht":"/velvenorUI/DigitalTrainPlatform/standard/onlearning/coursewareRetrieval/getRetrievalListForApp.ht";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, so results set in onActivityResult, such as
        // new index and type codes, reach the next request.
        refreshFromTop();
    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty params = new ParamsNotEmpty();
        // The retrieval endpoint gets the search text, ordering, user identifiers and filter
        // codes; the required-course endpoint gets only member, key-position and department codes.
        if(!isRequired) {
            String text = "";
            // getparameters can run before onViewCreated has found the header views, so a missing
            // searchText is sent as an empty search.
            if (searchText != null) {
                text = searchText.getText().toString().trim();
            }
            String bookContent = TextUtils.isEmpty(text) ? "" : text;
            String bookOrder = bookTypeOrder;
            String deptCode = mCurrentUser.getDeptCode();
            String jobNo = mCurrentUser.getJobNumber();
            String memberCode = mCurrentUser.getMemberCode();


            params.put("bookContent", bookContent);
            params.put("bookTypeOrder", bookOrder);
            params.put("deptCode", deptCode);
            params.put("jobNo", jobNo);
            params.put("memberCode", memberCode);
            params.put("bookIndex", myIndex);
            params.put("bookType", myTypeCode);

        }
        else {
            String memberCode = mCurrentUser.getMemberCode();
            String posCode = mCurrentUser.getKeypositionCode();
            String deptCode = mCurrentUser.getDeptCode();

            params.put("memberCode", memberCode);
            params.put("posCode", posCode);
            params.put("deptCode", deptCode);
        }
        return params.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        GuideMenuNewList guideMenuNewList = new Gson().fromJson(response, GuideMenuNewList.class);
        ArrayList<RowsBean> rowsTemp = guideMenuNewList.getRows();
        // A first page replaces the old rows; later pages append. For example, with ten rows per
        // page, page 1 leaves 10 rows and page 2 raises that to 20.
        if (isPaging() && getCurrentPage() == 1) {
            // Cleared in place rather than replaced, because the adapter keeps a reference to this
            // same list and later only gets notifyDataSetChanged.
            rows.clear();
        }
        rows.addAll(rowsTemp);
        // The adapter is built and attached on the first response only; later responses reuse it.
        if (mGuideMenuListAdaspter == null) {
            mGuideMenuListAdaspter = new GuideMenuListAdaspter(mActivity, rows);
            mListview.setAdapter(mGuideMenuListAdaspter);
        }
        mGuideMenuListAdaspter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both lists are built before super.onCreate runs, so any base-class work started there
        // sees them ready.
        rows = new ArrayList<>();
        iconIds = buildIconIds();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with the list as layout parent but not attached, so its layout params fit the
        // list; addHeaderView attaches it at the end of this method.
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.activity_onlearningcore_header, mListview, false);

        banner = (Banner) header.findViewById(R.id.id_learn_course_banner);
        searchText = (TextView) header.findViewById(R.id.id_header_searchtext);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入搜索页面
                BaseParams param = new BaseParams();
                // Passes the current index and type codes on to the search screen, which starts
                // with request code 0 and so matches neither branch of onActivityResult.
                param.setId(myIndex).setCode(myTypeCode);
                BaseVolleyActivity.newInstance(mActivity, GuideSearchActivity.class, param, 0);
            }
        });
        noticeTextView = (AlwaysMarqueeTextView) header.findViewById(R.id.id_header_noticeBar_text);
        noticeLayout = (LinearLayout) header.findViewById(R.id.id_header_noticeBar);
        tabLayout = (TabLayout) header.findViewById(R.id.id_header_tabs);
        refreshView = (TextView) header.findViewById(R.id.id_header_refresh);
        searchIcon = (ImageView) header.findViewById(R.id.id_header_icon_search);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SeachActivity.class);
                // Request code 33 is the one onActivityResult reads myindexcode and mytypecode
                // from.
                startActivityForResult(intent, 33);
            }
        });

        // Relies on iconIds having been built in onCreate.
        setupBanner();

        // All three tabs are added before the listener is set, so the automatic selection of the
        // first tab does not trigger a request.
        TabLayout.Tab requiredTab = tabLayout.newTab().setText(R.string.content_text_info);
        tabLayout.addTab(requiredTab);

        TabLayout.Tab topRatedTab = tabLayout.newTab().setText(R.string.content_title_info);
        tabLayout.addTab(topRatedTab);

        TabLayout.Tab newestTab = tabLayout.newTab().setText(R.string.content_focus_info);
        tabLayout.addTab(newestTab);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions map as 0 for required courses, 1 for the "socre" order and 2 for the
                // "publicDate" order. Each choice then reloads from the top.
                switch (tab.getPosition()) {
                    case 0:
                        isRequired=true;
                        break;
                    case 1:
                        isRequired=false;
                        bookTypeOrder = "socre";
                        break;
                    case 2:
                        isRequired=false;
                        bookTypeOrder = "publicDate";
                        break;
                }
                refreshFromTop();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFromTop();
            }
        });

        loadImportantNotices();
        mListview.addHeaderView(header);
        mListview.setDividerHeight(0);
    }

    private void loadImportantNotices() {
        String urlStr = "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/appgetList.ht";
        String url = ApiConst.buildUrl(urlStr);
        HashMap<String, String> params = new HashMap<>();
        // Asks for one page of at most three notices.
        params.put("curPage", "1");
        params.put("pageSize", "3");
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                ImportantNoticeList importantNoticeList = new Gson().fromJson(response, ImportantNoticeList.class);
                ArrayList<ImportantNotice> notices = importantNoticeList.getRows();

                String noticeTitle = "";
                // With fewer than three notices each title is joined with ten spaces between. For
                // example, notices A and B give "A          B          ". With none, the bar ends
                // up empty.
                if (notices.size() < 3) {
                    for (int i = 0; i < notices.size(); i++) {
                        ImportantNotice notice = notices.get(i);
                        noticeTitle = noticeTitle.concat(notice.getNoticeTitle());
                        noticeTitle = noticeTitle.concat("          ");
                        noticeTextView.setText(noticeTitle);
                        noticeTextView.setHorizontallyScrolling(true);
                        noticeTextView.setSingleLine(true);
                        noticeTextView.setFocusable(true);
                    }
                }

                // With three or more notices only the first three titles are joined; the condition
                // is checked in the loop header, so the loop does not run for shorter lists.
                for (int i = 0; i < 3 && notices.size() >= 3; i++) {
                    ImportantNotice notice = notices.get(i);
                    noticeTitle = noticeTitle.concat(notice.getNoticeTitle());
                    noticeTitle = noticeTitle.concat("          ");
                }

                // Runs for every response, setting the joined text on a single scrolling line that
                // can take focus.
                noticeTextView.setText(noticeTitle);
                noticeTextView.setHorizontallyScrolling(true);
                noticeTextView.setSingleLine(true);
                noticeTextView.setFocusable(true);
            }

            @Override
            public void onVolleyError(VolleyError error) {

            }
        });

        // Set at once, independent of the request, so the bar opens the notice list even while
        // loading or after a failure.
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ImprotantNociceActivity.class);
                startActivity(intent);
            }
        });
    }

    private ArrayList<Integer> buildIconIds() {
        ArrayList<Integer> iconIds = new ArrayList<>();
        iconIds.add(R.drawable.header03);
        iconIds.add(R.drawable.header02);
        iconIds.add(R.drawable.header01);
        iconIds.add(R.drawable.header);
        return iconIds;
    }


    private void setupBanner() {
        // Style, indicator position, a three-second auto-play delay, images and loader are all set
        // before start.
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setImages(iconIds);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
    }

    @Override
    public void onStart() {
        // Requests a token every time the fragment starts, before the base class's onStart.
        AliTokenUtil.fetchAliToken(mActivity);
        super.onStart();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results change nothing, so earlier filter codes and search text stay in place.
        if (resultCode == Activity.RESULT_OK) {
            String queryName;
            if (requestCode == 33) {
                // Results from the search icon's screen; a missing extra falls back to an empty
                // string. The codes become bookIndex and bookType in later retrieval requests.
                myIndex = MyStringUtil.firstNonEmpty(data.getStringExtra("myindexcode"), "");
                myTypeCode = MyStringUtil.firstNonEmpty(data.getStringExtra("mytypecode"), "");
            }
            if (requestCode ==queryRequestCode){
                // Results for queryRequestCode put the query name into the header search text,
                // which getparameters sends as bookContent.
                queryName=MyStringUtil.firstNonEmpty(data.getStringExtra("queryname"),"");
                searchText.setText(queryName);
                queryType=data.getIntExtra("querytype",0);
            }
        }

    }
}
