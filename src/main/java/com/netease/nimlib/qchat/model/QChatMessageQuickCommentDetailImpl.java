/*
 * Builds a read-only summary of the quick comments on one message from a protocol packet: server,
 * channel and message ids, a total count, the last update time and a list of per-comment details.
 * The details come from a JSON array in tag 6, each object parsed by
 * QChatQuickCommentDetailImpl.fromJson.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;
import com.netease.nimlib.sdk.qchat.model.QChatQuickCommentDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QChatMessageQuickCommentDetailImpl implements QChatMessageQuickCommentDetail {
    private Long serverId;
    private Long channelId;
    private Long msgIdServer;
    private int totalCount;
    private long lastUpdateTime;
    private List<QChatQuickCommentDetail> details;

    @Override
    public Long getServerId() {
        return serverId;
    }

    @Override
    public Long getChannelId() {
        return channelId;
    }

    @Override
    public Long getMsgIdServer() {
        return msgIdServer;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public List<QChatQuickCommentDetail> getDetails() {
        return details;
    }

    /**
     * Returns null for a null packet; otherwise tags 1 to 5 fill the scalar fields, and details
     * stays null when tag 6 is empty or a JSONException stops the parse, so callers must expect a
     * null list.
     */
    public static QChatMessageQuickCommentDetailImpl fromProperty(ProtoPacket property) {
        if (property == null) {
            return null;
        }

        QChatMessageQuickCommentDetailImpl commentDetail = new QChatMessageQuickCommentDetailImpl();
        commentDetail.serverId = property.getLong(1);
        commentDetail.channelId = property.getLong(2);
        commentDetail.msgIdServer = property.getLong(3);
        commentDetail.totalCount = property.getInt(4);
        commentDetail.lastUpdateTime = property.getLong(5);

        String jsonStringDetail = property.getString(6);
        if (!TextUtils.isEmpty(jsonStringDetail)) {
            try {
                JSONArray array = new JSONArray(jsonStringDetail);
                int count = array.length();
                List<QChatQuickCommentDetail> details = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    // Each array element is read as a JSON object and parsed into one comment
                    // detail, in array order.
                    details.add(QChatQuickCommentDetailImpl.fromJson((JSONObject) array.get(i)));
                }
                commentDetail.details = details;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return commentDetail;
    }
}
