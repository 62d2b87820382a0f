package com.velvenor.gxjobslearningsystem.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;

import java.util.HashMap;

/**
 * A list filled from the server: volleyPost posts getparameters() to getUrl() (a path of the app)
 * and hands the body to resolveResponse. Pulling down reloads from page 1; with paging on, pulling
 * up loads the next page, and the request carries the paging params "page" (1-based, the value of
 * getCurrentPage()) and "rows" (the page size). Unless setAutoRequestData(false) is called, the
 * first page is requested once the view is ready.
 */
public abstract class BaseListFragment extends BaseFragment {
    private static final String PARAM_PAGE = "page";
    private static final String PARAM_ROWS = "rows";
    private static final int PAGE_SIZE = 10;
    private static final int VIEW_TYPE_LOADING = 0;

    protected ListView mListview;
    /**
     * The title bar's button (R.id.ok_button of the host), hidden until a screen shows it.
     */
    protected View tvsend;
    private PullToRefreshListView pullRefreshListView;
    private FloatingActionButton famButton;
    private View loadingView;

    private boolean isPaging;
    private boolean autoRequestData = true;
    private boolean isForbiddenVolley;
    private int currentPage = 1;

    /**
     * The path to post to, e.g. "/velvenorUI/.../getList.ht".
     */
    public abstract String getUrl();

    public abstract void resolveResponse(String response);

    /**
     * The request params; the default holds the paging params when paging is on.
     */
    public HashMap<String, String> getparameters() {
        HashMap<String, String> params = new HashMap<>();
        if (isPaging()) {
            putPagingParams(params);
        }
        return params;
    }

    private void putPagingParams(HashMap<String, String> params) {
        params.put(PARAM_PAGE, String.valueOf(currentPage));
        params.put(PARAM_ROWS, String.valueOf(PAGE_SIZE));
    }

    protected int setCustomLayoutId() {
        return R.layout.fragment_base_list;
    }

    /**
     * Id of the list in the layout: a PullToRefreshListView or a plain ListView.
     */
    protected int setCustomtListViewId() {
        return R.id.ptr_base_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setCustomLayoutId(), container, false);
        View list = view.findViewById(setCustomtListViewId());
        if (list instanceof PullToRefreshListView) {
            pullRefreshListView = (PullToRefreshListView) list;
            mListview = pullRefreshListView.getRefreshableView();
            pullRefreshListView.setMode(isPaging ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
            pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    refreshFromTop();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    currentPage++;
                    volleyPost();
                }
            });
        } else {
            mListview = (ListView) list;
        }
        famButton = (FloatingActionButton) view.findViewById(R.id.fab_base_list);
        loadingView = view.findViewById(R.id.pb_base_list);
        tvsend = mActivity.findViewById(R.id.ok_button);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(mListview, view, position, id);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView has run by now, so a screen that turned automatic loading off is not asked.
        if (autoRequestData) {
            volleyPost();
        }
    }

    /**
     * Item click; the position counts the list's header views (the pull-to-refresh list has one).
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListAdapter(ListAdapter adapter) {
        mListview.setAdapter(adapter);
    }

    public void setIsPaging(boolean isPaging) {
        this.isPaging = isPaging;
        if (pullRefreshListView != null) {
            pullRefreshListView.setMode(isPaging ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    public boolean isPaging() {
        return isPaging;
    }

    /**
     * The page of the request last sent, 1 for the first.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setAutoRequestData(boolean autoRequestData) {
        this.autoRequestData = autoRequestData;
    }

    /**
     * With true, the list is filled locally and nothing is posted.
     */
    public void setIsForbiddenVolley(boolean isForbiddenVolley) {
        this.isForbiddenVolley = isForbiddenVolley;
    }

    public void refreshFromTop() {
        currentPage = 1;
        volleyPost();
    }

    /**
     * Posts for the current page.
     */
    public void volleyPost() {
        if (isForbiddenVolley) {
            completeRefresh();
            return;
        }
        HashMap<String, String> params = getparameters();
        // Screens that build their own map still page.
        if (isPaging()) {
            putPagingParams(params);
        }
        showViewByType(VIEW_TYPE_LOADING);
        mActivity.volleyPost(ApiConst.getUrl(getUrl()), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                completeRefresh();
                resolveResponse(response);
            }

            @Override
            public void onVolleyError(VolleyError error) {
                completeRefresh();
                // The page that failed is asked again by the next pull.
                if (currentPage > 1) {
                    currentPage--;
                }
            }
        });
    }

    private void completeRefresh() {
        showViewByType(1);
        if (pullRefreshListView != null) {
            pullRefreshListView.onRefreshComplete();
        }
    }

    /**
     * 0 shows the loading indicator over the list, any other type only the list.
     */
    public void showViewByType(int type) {
        if (loadingView != null) {
            loadingView.setVisibility(type == VIEW_TYPE_LOADING ? View.VISIBLE : View.GONE);
        }
    }

    public PullToRefreshListView getPullRefreshListView() {
        return pullRefreshListView;
    }

    /**
     * The list's floating button, hidden until a screen shows it.
     */
    public FloatingActionButton getFamButton() {
        return famButton;
    }
}
