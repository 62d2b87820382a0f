/*
 * App-wide Android helpers grouped as static methods. They cover a shared progress dialog, network
 * and Wi-Fi queries, small persisted stores, package and device lookups, HTML and cookie
 * preparation for web content, and two scale animations. The progress helpers share one static
 * CustomProgressDialog: the show methods create or reuse it, and dismissProgressDialog dismisses
 * and drops it so a later show builds a fresh one. Flags live in SharedPreferences through
 * SharedPreferencesUtil, while the name map and path list are serialized objects in files under
 * FileUtil.getStorageDir, each save reading, changing and rewriting its file. Many lookups catch
 * exceptions and return null, "", 0 or false instead.
 */
package com.velvenor.gxjobslearningsystem.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.aliyun.aliyunplayer.R;
import com.velvenor.gxjobslearningsystem.common.ApiConst;
import com.velvenor.gxjobslearningsystem.common.MyApplication;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.widget.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MyUtils {
	/**
	 * The one dialog shared by every show call; null until the first show and again after
	 * dismissProgressDialog.
	 */
	private static CustomProgressDialog progressDialog = null;

    public static void showProgressById(Activity activity, int messageId) {
        // A null activity or a zero resource id shows nothing.
        if (activity != null &&messageId != 0) {
            String message = activity.getString(messageId);
            showProgressMessage(activity, message);
        }
    }

    public static void showProgressMessage(Activity activity, String message){
        // An existing dialog is reused for the same activity; another activity gets a new one, so
        // none stays bound to a finished activity. Errors from show are ignored.
        if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
            progressDialog = CustomProgressDialog.createDialog(activity);
        }
        try {
            progressDialog.setMessage(message);
            progressDialog.show();
        } catch (Exception e) {
        }
    }

    public static void showDefaultProgress(Activity activity) {
        showProgressById(activity, R.string.loading_data);
        BtnClickUtil.isFastClick();
    }

    public static int getScreenHeight(Activity activity) {
        // A null activity gives 0; otherwise the display height in pixels.
        return activity == null? 0: activity.getResources().getDisplayMetrics().heightPixels;
    }


    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Dropping the reference makes the next show create a new dialog, even for the
                // same activity.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Activity.CONNECTIVITY_SERVICE);
        // Reports false when background data is disabled; otherwise true whenever an active
        // network is reported.
        return connectivityManager.getBackgroundDataSetting() ? connectivityManager.getActiveNetworkInfo() != null : false;
    }

    public static boolean isValidUrl(String url) {
        // Requires an http, https or ftp scheme and a host that is either a dotted name ending in
        // 2 to 6 letters or four dot-separated groups of 1 to 3 digits. Port parts of up to 4
        // digits and a path may follow, and the whole string must match.
        String regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
        Pattern p = Pattern.compile(regex);
        return p.matcher(url).matches();
    }

    public static boolean isTextEmpty(TextView textView) {
        // Whitespace-only text counts as empty; a null view throws.
        return textView.getText().toString().trim().isEmpty();
    }

    public static boolean isDevelopMode(Context context) {
        boolean rtn = false;
        if (context != null) {
            // A null context reads as false.
            rtn = SharedPreferencesUtil.getBoolean(context, "KEY_DEVELOP", false);
        }
        return rtn;
    }

    public static void setDevelopMode(Context context, boolean isDevelop) {
        if (context != null) {
            SharedPreferencesUtil.putBoolean(context, "KEY_DEVELOP", isDevelop);
        }
    }

    public static LinkedHashMap<String, String> loadNameMap() {
        LinkedHashMap<String, String> nameMap = null;
        try {
            // A missing or unreadable file, or content of another type, is caught and gives null.
            File nameFile = new File(FileUtil.getStorageDir(), "name.sampledata");
            nameMap = (LinkedHashMap<String, String>)FileUtil.readObject(nameFile);
        } catch (Exception e) {
        }
        return nameMap;
    }

    public static void saveName(String key, String value) {
        // An empty key or value stores nothing.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        // The whole map is rewritten on each save. An existing key keeps its position in the
        // LinkedHashMap but takes the new value.
        LinkedHashMap<String, String> oldMap = loadNameMap();
        if (oldMap == null) {
            oldMap = new LinkedHashMap<>();
        }

        oldMap.put(key, value);

        File nameFile = new File(FileUtil.getStorageDir(), "name.sampledata");
        FileUtil.writeObject(oldMap, nameFile);
    }

    public static boolean removeName(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        boolean removed = false;
        LinkedHashMap<String, String> oldMap = loadNameMap();
        // With no readable map, nothing is written and false comes back. Otherwise the result is
        // FileUtil.writeObject's, whether or not the key was present.
        if (oldMap != null) {
            oldMap.remove(key);
            File nameFile = new File(FileUtil.getStorageDir(), "name.sampledata");
            removed = FileUtil.writeObject(oldMap, nameFile);
        }
        return removed;
    }

    public static boolean clearNameMap() {
        File nameFile = new File(FileUtil.getStorageDir(), "name.sampledata");
        return FileUtil.deleteFile(nameFile);
    }

    public static void savePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ArrayList<String> oldPathList = loadPathList();
        if (oldPathList == null) {
            oldPathList = new ArrayList<>();
        }
        // A path already stored returns early without rewriting the file.
        if (oldPathList.contains(path)) {
            return;
        }
        oldPathList.add(path);

        // The round trip through a HashSet removes duplicates already in the file, but leaves the
        // list in HashSet iteration order rather than the order paths were added.
        HashSet<String> set = new HashSet<>(oldPathList);
        oldPathList.clear();
        oldPathList.addAll(set);

        File pathFile = new File(FileUtil.getStorageDir(), "path.sampledata");
        FileUtil.writeObject(oldPathList, pathFile);
    }

    public static ArrayList<String> loadPathList() {
        ArrayList<String> oldPathList = null;
        try {
            File pathFile = new File(FileUtil.getStorageDir(), "path.sampledata");
            // Same rule as loadNameMap: any read or cast failure gives null.
            oldPathList = (ArrayList<String>)FileUtil.readObject(pathFile);
        } catch (Exception e) {
        }
        return oldPathList;
    }

    public static HashMap<String, String> parseJsonToMap(String jsonData) {

        // Values are collected through ParamsNotEmpty, and the caller receives whatever its
        // getParams returns.
        ParamsNotEmpty params = new ParamsNotEmpty();

        try {
            JSONObject json = new JSONObject(jsonData);
            for(Iterator iterator = json.keys(); iterator.hasNext();){
                String key = (String) iterator.next();
                String value = "";
                try {
                    // getString gives each value as a string, numbers and booleans included; a key
                    // whose value cannot be read is skipped and the loop continues.
                    value = json.getString(key);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    continue;
                }
                params.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("json\u89e3\u6790\u5f02\u5e38");
            return params.getParams();
        }
        return params.getParams();
    }

    /**
     * @param context context
     * @param color like R.color.theme_color_normal <br/>
     * @return android.support.annotation.ColorInt
     */
    public static int getColorSafe(Context context, int color) {
        int result;
        try {
            result = context.getResources().getColor(color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            // An id that does not resolve falls back to the text_3 color; a null context throws.
            result = context.getResources().getColor(R.color.text_3);
        }
        return result;
    }

    public static String getVersionName(Context context) {
        String rtn = "";
        try {
            // getPackageInfoSafe returns null on failure, so reading the field throws and is
            // caught here, giving "".
            rtn = getPackageInfoSafe(context).versionName;
        } catch (Exception e) {
        }
        return rtn;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // The same null path gives 0.
            versionCode = getPackageInfoSafe(context).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static PackageInfo getPackageInfoSafe(Context context) {
        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any lookup failure, a null context included, is printed and yields null.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getDeviceId(Context context) {
        // The id is cached under "DEVICE_ID", and only a missing or empty cached value triggers a
        // TelephonyManager read.
        String deviceId = SharedPreferencesUtil.getString(context, "DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            // An empty result shows a toast and is not cached, so each later call tries again.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
                ToastUtil.show(R.string.get_device_info_error);
            } else {
                SharedPreferencesUtil.putString(context, "DEVICE_ID", deviceId);
            }
        }
        return deviceId;
    }

    public static WifiInfo getWifiInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Activity.CONNECTIVITY_SERVICE);
        WifiInfo wifiInfo = null;
        // Returns null unless the Wi-Fi network reports connected; only then is WifiManager asked
        // for the current connection.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
        }
        return wifiInfo;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Tells whether Wi-Fi is switched on, which can be true with no connection.
        return wifiManager.isWifiEnabled();
    }

    /**
     * @param wifiInfo wifiInfo
     * @return rtn
     */
    public static String getWifiDescription(WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return "";
        }
        String bssid = wifiInfo.getBSSID();
        String ssid = wifiInfo.getSSID();
        String rtn = "";
        // Empty values and the all-zero BSSID give "".
        if (TextUtils.isEmpty(bssid) || TextUtils.isEmpty(ssid) || bssid.equals("00:00:00:00:00:00")) {
            return rtn;
        }

        // Android reports a named SSID wrapped in double quotes, so they are stripped before
        // joining as name,bssid.
        ssid = ssid.replaceAll("\"", "");

        LogUtil.info("ssid+\",\"+bssid");
        return ssid + "," + bssid;
    }

    /**
     * @return 是否为定制版
     */
    public static boolean isCustomFlavor() {
        return MyStringUtil.equalsSafe("learn", "flavorb");
    }

    public static Spanned getAppNameHtml(Context context) {
        Spanned rtn = null;
        if (context != null) {
            String appName = context.getResources().getString(R.string.app_name);
            if (appName.contains("+")) {
                // A "+" is wrapped in <sup> so Html.fromHtml renders it raised; a null context
                // gives null.
                appName = appName.replace("+", "<sup>+</sup>");
            }
            rtn = Html.fromHtml(appName);
        }
        return rtn;
    }


    /**
     * 是否提交bugtags key
     * @param context context
     * @return 是否提交bugtags
     */
    public static boolean isBugtagsKeyEnabled(Context context) {
        boolean isBugtags = SharedPreferencesUtil.getBoolean(context, "KEY_IS_BUGTAGS", false);
        return isBugtags ? isBugtags : true;
    }

    /**
     * 获取是否提交push key
     * @param context context
     * @return 是否提交push
     */
    public static boolean isPushEnabled(Context context) {
        boolean isPush = SharedPreferencesUtil.getBoolean(context, "KEY_IS_PUSH", false);
        return isPush ? isPush : true;
    }

    /**
     * 是否输出日志
     * @param context context
     * @return isLog
     */
    public static boolean isLogEnabled(Context context) {
        // Defaults to false when the flag was never saved.
        return SharedPreferencesUtil.getBoolean(context, "KEY_IS_LOG", false);
    }

    public static ArrayList<String> getActivityNames(Activity activity) {
        ArrayList<String> rtnList = null;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activityInfos = packageInfo.activities;
            // Returns null, not an empty list, when the package declares no activities or cannot
            // be found.
            if (activityInfos != null && activityInfos.length != 0) {
                rtnList = new ArrayList<>();
                for (ActivityInfo acInfo : activityInfos) {
                    rtnList.add(acInfo.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return rtnList;
    }

    public static boolean isMockEnabled() {
        // Read through the application instance, so no context has to be passed.
        return SharedPreferencesUtil.getBoolean(MyApplication.getInstance(), "KEY_IS_MOCK", false);
    }

    /**
     * 处理html，目前处理图片
     * @param html html
     * @return 处理后的html
     */
    public static String processHtmlImages(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }

        // Jsoup.parse wraps the input in a full html, head and body document, and that whole
        // document is returned as text.
        Document document = Jsoup.parse(html);
        // Every img ends up with width "100%" and height "auto", replacing any sizes it had.
        Elements elements = document.select("img");
        if (!elements.isEmpty()) {
            for (Element element: elements) {
                elements.attr("width", "100%");
                elements.attr("height", "auto");
            }
        }
        return document.toString();
    }


    public static boolean syncCookies(Context context) {
        boolean rtn = false;
        if (context != null) {
            // Before Lollipop a CookieSyncManager instance has to exist before CookieManager is
            // used; later versions skip this.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(context);
            }

            CookieManager cookieManager = CookieManager.getInstance();

            if (cookieManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Session cookies are cleared before the request cookie is copied in, so the
                    // base URL then carries the cookie RequestManager holds.
                    cookieManager.removeSessionCookie();
                } else {
                    cookieManager.removeSessionCookies(null);
                }
                cookieManager.setCookie(ApiConst.getBaseUrl(), RequestManager.getCookie());
                // True only when CookieManager now reports some cookie for the base URL.
                rtn = !TextUtils.isEmpty(cookieManager.getCookie(ApiConst.getBaseUrl()));
            }
        }
        return rtn;
    }

    public static void zoomIn(final View view, float scale) {
        // The pivot sits at the bottom centre, so the view grows or shrinks toward its bottom
        // edge.
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f);
        ObjectAnimator animatorT = ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0);
        // The two play calls run the translation and both scales together over 300 ms, ending at
        // full size with no vertical offset.
        mAnimatorSet.play(animatorT).with(animatorX);
        mAnimatorSet.play(animatorX).with(animatorY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }

    public static void zoomOut(final View view, float scale) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The reverse of zoomIn: both axes shrink from full size down to scale over the same 300
        // ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);
        ObjectAnimator animatorT = ObjectAnimator.ofFloat(view, "translationY", 0, 0);
        mAnimatorSet.play(animatorT).with(animatorX);
        mAnimatorSet.play(animatorX).with(animatorY);
        mAnimatorSet.setDuration(300);
        mAnimatorSet.start();
    }
}
