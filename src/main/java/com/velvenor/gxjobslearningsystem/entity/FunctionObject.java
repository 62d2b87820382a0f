package com.velvenor.gxjobslearningsystem.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;

/**
 * One launchable function of ConfigUtil: the intent or activity class to start, with its params.
 */
public class FunctionObject {
    private Intent intent;
    private BaseParams params;
    private Class<? extends Activity> activityClassName;

    public Intent getIntent() {
        return intent;
    }

    public BaseParams getParams() {
        return params;
    }

    public Class<? extends Activity> getActivityClassName() {
        return activityClassName;
    }

    /**
     * Run after the function is launched; a plain function does nothing more.
     */
    public void excuteDynamic(BaseVolleyActivity activity) {
    }

    /**
     * Run after the function is launched; a plain function keeps nothing.
     */
    public void setSharedPreference(Context context) {
    }
}
