/*
 * Shows the current user's training classes as a paged list that reloads from page one on every
 * resume. getparameters sends the job number and member code. resolveResponse merges the returned
 * rows into trainList, creates the adapter on the first response, and shows or hides an empty view
 * based on the total row count.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.adapter.PersonHomeTrainAdapter;
import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeTrain;
import com.velvenor.gxjobslearningsystem.entity.PersonHomeTrainList;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonHomeTrainFragment extends BaseListFragment {
    /**
     * Created in onCreate, before any response can arrive. The adapter keeps a reference to it, so
     * it is changed in place and never replaced.
     */
    private ArrayList<PersonHomeTrain> trainList;
    private PersonHomeTrainAdapter trainAdapter;
    private RelativeLayout emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.text_person_train);
        trainList = new ArrayList<>();
    }

    @Override
    public String getUrl() {
        return
                "/velvenorUI/DigitalTrainPlatform/standard/trainingTeaching/trClassList/getMyTrClassList.ht";
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFromTop();
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        setIsPaging(true);
        setAutoRequestData(false);
        emptyView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view, null);
        ((ViewGroup) mListview.getParent()).addView(emptyView);
        mListview.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);


    }

    @Override
    public HashMap<String, String> getparameters() {
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.put("jobNo", mCurrentUser.getJobNumber());
        paramsNotEmpty.put("memberCode", mCurrentUser.getMemberCode());
        return paramsNotEmpty.getParams();
    }

    @Override
    public void resolveResponse(String response) {
        ArrayList<PersonHomeTrain> result = new Gson().fromJson(response, PersonHomeTrainList.class)
                .getRows();
        // Page 1 replaces earlier rows and later pages append, e.g. 10 rows then 5 more give 15.
        if (isPaging() && getCurrentPage() == 1) {
            trainList.clear();
        }
        trainList.addAll(result);
        // The adapter is built once over trainList; later pages only notify it.
        if (trainAdapter == null) {
            trainAdapter = new PersonHomeTrainAdapter(mActivity, trainList);
            mListview.setAdapter(trainAdapter);
        }
        trainAdapter.notifyDataSetChanged();
        // Checked after the merge, so the empty view reflects all rows kept, not just this page.
        if (trainList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }
}
