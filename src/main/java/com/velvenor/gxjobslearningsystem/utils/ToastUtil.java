package com.velvenor.gxjobslearningsystem.utils;

import android.widget.Toast;

import com.velvenor.gxjobslearningsystem.common.MyApplication;

/**
 * Short toasts through the application context, so callers need no Context. show and showToast
 * are the same call under two names.
 */
public class ToastUtil {

    public static void show(int resId) {
        show(MyApplication.getInstance().getString(resId));
    }

    public static void show(String message) {
        Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String message) {
        show(message);
    }
}
