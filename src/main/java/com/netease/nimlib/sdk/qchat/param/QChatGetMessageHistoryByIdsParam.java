/*
 * Holds the server id, channel id and message reference list of a lookup of channel messages by
 * reference, all fixed at construction. The ids are boxed from primitive arguments, so their
 * getters never return null.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessageRefer;

import java.util.List;

/**
 * Parameters of a query of messages of a channel by their references.
 */
public class QChatGetMessageHistoryByIdsParam {

    private final Long serverId;
    private final Long channelId;
    /**
     * The caller's list is kept, not copied, so later changes to it show through
     * getMessageReferList.
     */
    private final List<QChatMessageRefer> messageReferList;

    public QChatGetMessageHistoryByIdsParam(long serverId, long channelId, List<QChatMessageRefer> messageReferList) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.messageReferList = messageReferList;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public List<QChatMessageRefer> getMessageReferList() {
        return messageReferList;
    }
}
