/*
 * Each method looks up the default preferences from the given context on every call. Writes use
 * apply, so a read right after a put already sees the new value, while the disk write happens in
 * the background.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences. putString and saveString are the same
 * call under two names.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply reports no failure, so callers cannot learn whether the disk write succeeded.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * defValue comes back only when the key is missing; a key stored with another type throws
     * ClassCastException.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }
}
