/*
 * Bundles everything a generic list screen needs: title, request path, data status, a
 * ParamsNotEmpty for the request, the BaseArray subclass to parse into, and the detail activity
 * class. There are getters only, so each value is null unless filled from outside.
 */
package com.velvenor.gxjobslearningsystem.entity;

import com.velvenor.gxjobslearningsystem.base.BaseArray;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.utils.ParamsNotEmpty;

/**
 * Setup of a SimpleListFragment: title, list path, data status, request params, the answer class
 * and the detail screen.
 */
public class SimpleListParams {
    private String title;
    private String url;
    private String dataStaus;
    private ParamsNotEmpty paramsNotEmpty;
    /**
     * This uses raw BaseArray, so the element type is not checked here; a mismatch appears only
     * where the parsed items are used.
     */
    private Class<? extends BaseArray> classOriginal;
    /**
     * This is the activity class to open for a tapped item; when null, no detail screen is
     * defined.
     */
    private Class<? extends BaseVolleyActivity> classDetailActivity;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDataStaus() {
        return dataStaus;
    }

    public ParamsNotEmpty getParamsNotEmpty() {
        return paramsNotEmpty;
    }

    public Class<? extends BaseArray> getClassOriginal() {
        return classOriginal;
    }

    public Class<? extends BaseVolleyActivity> getClassDetailActivity() {
        return classDetailActivity;
    }
}
