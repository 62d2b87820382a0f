package com.velvenor.gxjobslearningsystem.common;

import com.android.volley.VolleyError;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of mobilePromptMessage.ht (the home screen's prompt numbers). The answer must be a JSON
 * object; then the callback is told. The home grid (adapter/GuidetableAdapter) shows no numbers, so
 * none are kept here.
 */
public class HintResponse extends VolleyResponse {
    private final BaseVolleyActivity activity;
    private final CallBack callBack;

    public HintResponse(BaseVolleyActivity activity, CallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public void onVolleyResponse(String response) throws JSONException {
        // A login page (no session) is not JSON and throws here; the callback is then not called.
        new JSONObject(response);
        callBack.onHintLoaded();
    }

    @Override
    public void onVolleyError(VolleyError error) {
    }

    public interface CallBack {
        void onHintLoaded();
    }
}
