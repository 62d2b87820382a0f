/*
 * Lists the app's activity names, filters them as the user types in the action-bar search, and
 * launches the tapped one. The name is saved under KEY_LAUNCH_ACTIVITY before launching, so the
 * "上次" menu item can start it again later. No network request is made: getUrl returns null and the
 * list is built from local data in initData. filteredList backs the adapter and is rebuilt in
 * place from allActivities on each query change.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;
import com.velvenor.gxjobslearningsystem.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SelectLaunchListFragment extends BaseListFragment {

    private ArrayAdapter<String> launchAdapter;
    private ArrayList<String> allActivities;
    private ArrayList<String> filteredList;

    @Override
    public String getUrl() {
        // No URL, since the entries come from MyUtils.getActivityNames rather than a request.
        return null;
    }

    @Override
    public void resolveResponse(String response) {

    }

    @Override
    public void initData() {
        super.initData();
        // Set together with the null URL, because this list is built locally.
        setIsForbiddenVolley(true);
        filteredList = new ArrayList<>();
        allActivities = MyUtils.getActivityNames(mActivity);
        // Plain String.compareTo order, which is case-sensitive: "Zeta" sorts before "alpha",
        // since upper-case letters come first.
        Collections.sort(allActivities, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        filteredList.addAll(allActivities);

        // The adapter keeps filteredList itself, so clearing and refilling that list and then
        // notifying updates the rows.
        launchAdapter = new ArrayAdapter<>(mActivity, android.R.layout.select_dialog_singlechoice, filteredList);

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom("选择启动Activity");
        setListAdapter(launchAdapter);
        getPullRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        showViewByType(1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        // Item id 1 is the "上次" entry handled in onOptionsItemSelected.
        menu.add(Menu.NONE, 1, 0, "上次").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem item = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        if (searchView != null) {
            // The search field is expanded at once, so typing filters immediately.
            item.expandActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing extra; filtering already happens on every text
                    // change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Refilled in place rather than replaced, so the adapter keeps the same
                    // backing list.
                    filteredList.clear();
                    ArrayList<String> filteredActivities = filterActivities(newText);
                    filteredList.addAll(filteredActivities);
                    launchAdapter.notifyDataSetChanged();
                    return false;
                }
            });
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    // Matches on the full name or on its extracted upper-case letters, ignoring case
    private ArrayList<String> filterActivities(String query) {
        ArrayList<String> filteredActivities = new ArrayList<>();
        // A blank query returns allActivities itself, so every name is shown again.
        if (MyStringUtil.isBlank(query)) {
            filteredActivities = allActivities;
        } else {
            for (String name : allActivities) {
                // Both sides are lower-cased, so the query "main" matches "com.x.MainActivity".
                if (name.toLowerCase().contains(query.toLowerCase()) || MyStringUtil.extractUpperCase(name).toLowerCase().contains(query.toLowerCase())) {
                    filteredActivities.add(name);
                }
            }
        }
        return filteredActivities;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Header rows are skipped, and the adapter index subtracts the header count.
        if (position >= mListview.getHeaderViewsCount()) {
            String activityName = launchAdapter.getItem(position - l.getHeaderViewsCount());
            launchActivity(activityName);
        }
    }

    private void launchActivity(String activityName) {
        try {
            // Saved before starting, so the name is kept even if the launch below throws.
            SharedPreferencesUtil.saveString(mActivity, "KEY_LAUNCH_ACTIVITY", activityName);
            Intent intent = new Intent();
            intent.setClassName(mActivity.getPackageName(), activityName);
            startActivity(intent);
            // This screen closes once the chosen activity starts; on any exception it stays open
            // and the trace is printed.
            mActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // When nothing has been saved yet, the default "" is passed on as the class name.
            String activityName = SharedPreferencesUtil.getString(mActivity, "KEY_LAUNCH_ACTIVITY", "");
            launchActivity(activityName);
        }
        // Always falls through to the superclass, including for item 1.
        return super.onOptionsItemSelected(item);
    }
}
