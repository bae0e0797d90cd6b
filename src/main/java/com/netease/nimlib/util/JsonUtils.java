package com.netease.nimlib.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON parsing that gives null for text that is empty or not JSON.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static JSONArray parseArray(String text) {
        // Null and empty text both give null without a parse attempt.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            // Text that is not a JSON array also gives null rather than an exception.
            return null;
        }
    }
}
