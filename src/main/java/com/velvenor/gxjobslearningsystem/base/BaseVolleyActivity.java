package com.velvenor.gxjobslearningsystem.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.common.AppManager;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.common.VolleyResponse;
import com.velvenor.gxjobslearningsystem.entity.BaseParams;
import com.velvenor.gxjobslearningsystem.utils.LogUtil;
import com.velvenor.gxjobslearningsystem.utils.ToastUtil;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Base of the app's activities: registers itself with AppManager, posts Volley requests for its
 * fragments, and makes the layout's R.id.toolbar the action bar when the theme gives none.
 */
public class BaseVolleyActivity extends AppCompatActivity {
    /**
     * True once the layout's toolbar serves as the action bar; a later setContentView then hands
     * the role to the new layout's toolbar.
     */
    private boolean toolbarIsActionBar;

    /**
     * Starts cls for a result with params under BaseFragment.EXTRA_PARAMS.
     */
    public static void newInstance(Activity activity, Class<? extends Activity> cls, BaseParams params, int requestCode) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(BaseFragment.EXTRA_PARAMS, params);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts cls for a result that comes back to fragment, with params under
     * BaseFragment.EXTRA_PARAMS.
     */
    public static void newInstance(Fragment fragment, Class<? extends Activity> cls, BaseParams params, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), cls);
        intent.putExtra(BaseFragment.EXTRA_PARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View view = findViewById(R.id.toolbar);
        if (view instanceof Toolbar) {
            if (toolbarIsActionBar || getSupportActionBar() == null) {
                setSupportActionBar((Toolbar) view);
                toolbarIsActionBar = true;
            } else {
                // The theme already shows an action bar.
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * POST of params as a form to url. The body goes to response.onVolleyResponse as the server
     * sent it (read as UTF-8 unless the answer names another charset); a failure goes to
     * onVolleyError. The session cookie is added by RequestManager's queue.
     */
    public void volleyPost(String url, final Map<String, String> params, final VolleyResponse response) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        try {
                            response.onVolleyResponse(body);
                        } catch (JSONException e) {
                            LogUtil.error("volleyPost: unreadable answer", e);
                            if (response.ifToastError()) {
                                ToastUtil.show(R.string.base_parse_error);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (response.ifToastError()) {
                            ToastUtil.show(R.string.base_network_error);
                        }
                        response.onVolleyError(error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                String body;
                try {
                    body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    body = new String(networkResponse.data);
                }
                return Response.success(body, HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
        };
        // Answers depend on the posted params and the session, so none is taken from the cache.
        request.setShouldCache(false);
        RequestManager.addRequest(request);
    }
}
