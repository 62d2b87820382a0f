package com.velvenor.gxjobslearningsystem.utils;

import android.content.Context;

/**
 * dp to pixels; dip2px and dpToPx are the same call under two names.
 */
public class ViewUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
