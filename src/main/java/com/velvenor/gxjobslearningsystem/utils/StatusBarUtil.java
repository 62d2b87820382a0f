package com.velvenor.gxjobslearningsystem.utils;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;

import com.velvenor.gxjobslearningsystem.R;

/**
 * Colours the status bar with the theme's colorPrimary, so it matches the tool bar below it.
 * Status bar colours exist from Lollipop on; older systems keep theirs.
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue value = new TypedValue();
            if (activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
                activity.getWindow().setStatusBarColor(value.data);
            }
        }
    }
}
