/*
 * Every public method goes through print, which checks the log switch on each call rather than
 * caching it. log(msg) and debug(msg) are identical, and e(tag, msg, tr) is error(msg, tr) with
 * the caller's tag.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.util.Log;

import com.velvenor.gxjobslearningsystem.common.MyApplication;

/**
 * Writes to logcat only while the develop-mode log switch is on (MyUtils.isLogEnabled, key
 * KEY_IS_LOG). Calls without a tag use TAG.
 */
public class LogUtil {
    private static final String TAG = "gxjobslearningsystem";

    public static void log(String msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        print(Log.DEBUG, TAG, msg, null);
    }

    public static void info(String msg) {
        print(Log.INFO, TAG, msg, null);
    }

    public static void error(String msg) {
        print(Log.ERROR, TAG, msg, null);
    }

    public static void error(String msg, Throwable tr) {
        print(Log.ERROR, TAG, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }

    /**
     * With a throwable, its stack trace follows the message on a new line; e.g. error("x", ex)
     * prints "x", then the trace, at ERROR priority.
     */
    private static void print(int priority, String tag, String msg, Throwable tr) {
        if (MyUtils.isLogEnabled(MyApplication.getInstance())) {
            Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
        }
    }
}
