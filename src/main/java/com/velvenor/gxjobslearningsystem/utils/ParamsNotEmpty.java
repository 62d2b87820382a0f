package com.velvenor.gxjobslearningsystem.utils;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Request parameters that leave out empty values: put of a null or "" value adds nothing.
 * put/add are one call under two names, and so are getParams/build, which return the live map.
 */
public class ParamsNotEmpty implements Serializable {
    private final HashMap<String, String> params = new HashMap<>();

    public ParamsNotEmpty put(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
        return this;
    }

    public ParamsNotEmpty add(String key, String value) {
        return put(key, value);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> build() {
        return getParams();
    }
}
