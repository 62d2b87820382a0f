package com.velvenor.gxjobslearningsystem.common;

import com.android.volley.VolleyError;

import org.json.JSONException;

/**
 * Answer of BaseVolleyActivity.volleyPost. The body is handed over as the server sent it; without
 * a session the server answers its XHTML login page, which the callers' own checks treat.
 */
public abstract class VolleyResponse {

    /**
     * The response body. A JSONException thrown here is caught by BaseVolleyActivity.
     */
    public abstract void onVolleyResponse(String response) throws JSONException;

    public abstract void onVolleyError(VolleyError error);

    /**
     * When true (the default), an error or an unreadable answer also shows a toast.
     */
    public boolean ifToastError() {
        return true;
    }
}
