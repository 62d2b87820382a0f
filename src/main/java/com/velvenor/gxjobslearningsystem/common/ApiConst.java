package com.velvenor.gxjobslearningsystem.common;

import android.text.TextUtils;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.utils.MyUtils;

import java.util.ArrayList;

/**
 * Server address and the URLs built on it. The address is the string resource server_path unless
 * a develop-mode path was saved (utils/MyUtils.savePath); then the last path of the saved list is
 * used. Setting serverPath directly switches the server for the running app.
 */
public class ApiConst {
    /**
     * The server in use, e.g. "http://localhost:8080"; read on first use.
     */
    public static String serverPath;

    public static String getBaseUrl() {
        if (TextUtils.isEmpty(serverPath)) {
            serverPath = loadServerPath();
        }
        return serverPath;
    }

    /**
     * MyUtils.savePath keeps the paths as a list that passes through a HashSet, so its order is not
     * the order of saving; the last element is taken.
     */
    private static String loadServerPath() {
        ArrayList<String> pathList = MyUtils.loadPathList();
        if (pathList != null && !pathList.isEmpty()) {
            return pathList.get(pathList.size() - 1);
        }
        return MyApplication.getInstance().getString(R.string.server_path);
    }

    /**
     * The server address followed by a path of the app, e.g. "/mobileLogin.ht" or
     * "/Util/FileDownUploadController/showImg.ht?selcurFile=a.png".
     */
    public static String getUrl(String path) {
        String base = getBaseUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        return base + path;
    }

    /**
     * Same as getUrl.
     */
    public static String buildUrl(String path) {
        return getUrl(path);
    }

    /**
     * Same as getUrl.
     */
    public static String getFullUrl(String path) {
        return getUrl(path);
    }

    /**
     * The login URL; same as getUrl.
     */
    public static String getAbsoluteUrl(String path) {
        return getUrl(path);
    }
}
