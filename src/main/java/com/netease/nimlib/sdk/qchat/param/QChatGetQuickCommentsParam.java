/*
 * Holds the server id, channel id and message list of a quick-comment query, all fixed in the
 * constructor without checks. The caller's list is kept by reference, not copied, so later changes
 * to it are visible here.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * Parameters of a query of the quick comments of messages of a channel.
 */
public class QChatGetQuickCommentsParam {

    private final long serverId;
    private final long channelId;
    private final List<QChatMessage> msgList;

    public QChatGetQuickCommentsParam(long serverId, long channelId, List<QChatMessage> msgList) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.msgList = msgList;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public List<QChatMessage> getMsgList() {
        return msgList;
    }
}
