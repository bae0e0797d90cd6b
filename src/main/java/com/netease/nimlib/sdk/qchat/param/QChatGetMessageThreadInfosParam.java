/*
 * Holds the server id, channel id and message list of a thread-info query, all set once in the
 * constructor with no checks. The list is kept by reference, so later edits to it show through
 * getMsgList.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * Parameters of a query of the thread infos of messages of a channel.
 */
public class QChatGetMessageThreadInfosParam {

    private final long serverId;
    private final long channelId;
    private final List<QChatMessage> msgList;

    public QChatGetMessageThreadInfosParam(long serverId, long channelId, List<QChatMessage> msgList) {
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
