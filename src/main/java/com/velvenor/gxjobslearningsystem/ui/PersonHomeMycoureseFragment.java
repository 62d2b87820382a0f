/*
 * Points BaseListFragment at the test-task list endpoint and builds the request parameters from
 * the job number and member code of the signed-in user, both read from mCurrentUser.
 */
package com.velvenor.gxjobslearningsystem.ui;

import com.velvenor.gxjobslearningsystem.base.BaseListFragment;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

import java.util.HashMap;

public class PersonHomeMycoureseFragment extends BaseListFragment {
    @Override
    public String getUrl() {
        return "/velvenorUI/DigitalTrainPlatform/standard/ExamManage/trTesttaskList/getTrTesttaskList.ht";
    }

    @Override
    public void resolveResponse(String response) {

    }

    @Override
    public HashMap<String, String> getparameters() {
        // mCurrentUser must be non-null whenever the base class asks for parameters.
        ParamsNotEmpty params = new ParamsNotEmpty();
        params.add("jobNo", mCurrentUser.getJobNumber());
        params.add("memberCode", mCurrentUser.getMemberCode());
        return params.getParams();
    }
}
