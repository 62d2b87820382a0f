package com.velvenor.gxjobslearningsystem.common;

import android.app.Application;

/**
 * The application class (named in the manifest). Code without a Context of its own uses
 * getInstance() for resources and system services.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
