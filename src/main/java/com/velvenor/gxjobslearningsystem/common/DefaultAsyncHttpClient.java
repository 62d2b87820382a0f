package com.velvenor.gxjobslearningsystem.common;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * loopj client for uploads and file downloads: paths are relative to the server of ApiConst, and
 * each request carries the session cookie of RequestManager.
 */
public class DefaultAsyncHttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * POST of form or multipart params (files included), e.g. "/Util/FileDownUploadController/fileUpload.ht".
     */
    public static void post(String relPath, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        setCookieHeader();
        client.post(ApiConst.getUrl(relPath), params, responseHandler);
    }

    /**
     * GET with the params in the query; the answer is written to the handler's file.
     */
    public static void request(String relPath, RequestParams params, FileAsyncHttpResponseHandler responseHandler) {
        setCookieHeader();
        client.get(ApiConst.getUrl(relPath), params, responseHandler);
    }

    private static void setCookieHeader() {
        String cookie = RequestManager.getCookie();
        if (TextUtils.isEmpty(cookie)) {
            client.removeHeader("Cookie");
        } else {
            client.addHeader("Cookie", cookie);
        }
    }
}
