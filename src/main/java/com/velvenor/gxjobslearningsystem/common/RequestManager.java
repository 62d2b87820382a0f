package com.velvenor.gxjobslearningsystem.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The Volley queue and image loader of the app, and the session cookie. The cookie is the
 * JSESSIONID the server sets (in Set-Cookie) when the user logs in; every Volley request, images
 * included, carries it, and loopj requests add it through getCookie().
 */
public class RequestManager {
    private static final int IMAGE_CACHE_SIZE = 20;

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    /**
     * "JSESSIONID=...", or "" before a login.
     */
    private static volatile String cookie = "";

    /**
     * Called before the login request: makes sure the queue exists and drops the old session
     * cookie, so the login answer's cookie is the one kept.
     */
    public static void init() {
        getRequestQueue();
        cookie = "";
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.getInstance(), new CookieStack());
        }
        return requestQueue;
    }

    public static void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    /**
     * Loads images through the same queue, with a memory cache of the last few bitmaps.
     */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<>(IMAGE_CACHE_SIZE);
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public static String getCookie() {
        return cookie;
    }

    /**
     * Keeps the JSESSIONID of a Set-Cookie header, e.g. "JSESSIONID=ab12; Path=/; HttpOnly" gives
     * "JSESSIONID=ab12".
     */
    private static void keepSessionCookie(String setCookie) {
        if (setCookie != null && setCookie.trim().startsWith("JSESSIONID=")) {
            int end = setCookie.indexOf(';');
            cookie = (end < 0 ? setCookie : setCookie.substring(0, end)).trim();
        }
    }

    /**
     * Sends the cookie with every request and takes a new JSESSIONID from every answer.
     */
    private static class CookieStack extends HurlStack {
        @Override
        protected HttpURLConnection createConnection(URL url) throws IOException {
            HttpURLConnection connection = super.createConnection(url);
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
            return connection;
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            HttpResponse response = super.executeRequest(request, additionalHeaders);
            for (Header header : response.getHeaders()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                    keepSessionCookie(header.getValue());
                }
            }
            return response;
        }
    }
}
