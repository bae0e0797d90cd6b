package com.netease.nimlib.qchat.model;

import com.netease.nimlib.sdk.qchat.model.QChatQuickCommentDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick comments of one type on a message, read from a JSON object with the keys "type",
 * "count", "hasSelf" and "severalAccids".
 */
public class QChatQuickCommentDetailImpl implements QChatQuickCommentDetail {

    private int type;
    private int count;
    private boolean self;
    private List<String> severalAccids;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean hasSelf() {
        return self;
    }

    @Override
    public List<String> getSeveralAccids() {
        return severalAccids;
    }

    /**
     * Null for a null object. Absent keys leave 0, false and a null list.
     */
    public static QChatQuickCommentDetailImpl fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        QChatQuickCommentDetailImpl detail = new QChatQuickCommentDetailImpl();
        detail.type = json.optInt("type");
        detail.count = json.optInt("count");
        detail.self = json.optBoolean("hasSelf");
        // optJSONArray gives null when the key is absent or not an array, and the list then stays
        // null.
        JSONArray accids = json.optJSONArray("severalAccids");
        if (accids != null) {
            // Sized to the array length. The list is filled in array order.
            detail.severalAccids = new ArrayList<>(accids.length());
            for (int i = 0; i < accids.length(); i++) {
                // Every element is added, so the list size always equals the array length; a
                // non-string element becomes its string form.
                detail.severalAccids.add(accids.optString(i));
            }
        }
        return detail;
    }

    @Override
    public String toString() {
        return "QChatQuickCommentDetailImpl{" +
                "type=" + type +
                ", count=" + count +
                ", hasSelf=" + self +
                ", severalAccids=" + severalAccids +
                '}';
    }
}
