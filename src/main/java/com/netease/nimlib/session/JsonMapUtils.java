package com.netease.nimlib.session;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extension maps as JSON text, and message type lookup.
 */
public final class JsonMapUtils {

    private JsonMapUtils() {
    }

    /**
     * The map as a JSON object text; null for a null or empty map.
     */
    public static String toJson(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new JSONObject(map).toString();
    }

    public static String toJsonString(Map<String, Object> map) {
        return toJson(map);
    }

    /**
     * The JSON object text as a map (nested objects and arrays as maps and lists); null for empty
     * or malformed text.
     */
    public static Map<String, Object> parseMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            NimLog.e("JsonMapUtils", "parse map error: " + e.getMessage());
            return null;
        }
    }

    public static Map<String, Object> toMap(String json) {
        return parseMap(json);
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * The message type of a wire value; an unknown value reads as custom.
     */
    public static MsgTypeEnum typeOf(int type) {
        MsgTypeEnum msgType = MsgTypeEnum.typeOfValue(type);
        return msgType == null ? MsgTypeEnum.custom : msgType;
    }

    /**
     * The URL of the attachment's thumbnail: the file's URL asking for a "thumbnail=WxH" of the
     * thumbnail size of the options (half the shorter screen side when that is zero or less),
     * joined with "&" when the URL already has a query, else with "?".
     */
    public static String getThumbUrl(FileAttachment attachment, String url) {
        int size = NimCore.getOptions().thumbnailSize;
        if (size <= 0) {
            Context context = NimCore.getContext();
            size = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels) / 2;
        }
        return url + (url.contains("?") ? "&" : "?") + "thumbnail=" + size + "x" + size;
    }

    /**
     * Whether a download of the URL needs a token first: the file server marks such URLs with the
     * query parameter "needToken=true".
     */
    public static boolean needsDownloadToken(String url) {
        try {
            return "true".equals(Uri.parse(url).getQueryParameter("needToken"));
        } catch (Exception e) {
            // not a hierarchical URI: it has no query parameters
            return false;
        }
    }
}
