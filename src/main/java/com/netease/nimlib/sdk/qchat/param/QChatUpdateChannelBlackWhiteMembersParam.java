/*
 * Carries one change to a channel's black or white list. The server and channel ids locate the
 * channel, type picks which list, operateType picks add or remove, and toAccids names the
 * accounts. All five fields are final and set in the single constructor, so none can be reassigned
 * after the instance is made.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelBlackWhiteType;

import java.util.List;

/**
 * Adds accounts to, or removes accounts from, a channel's black or white list.
 */
public class QChatUpdateChannelBlackWhiteMembersParam {

    private final long serverId;
    private final long channelId;
    private final QChatChannelBlackWhiteType type;
    private final QChatChannelBlackWhiteOperateType operateType;
    private final List<String> toAccids;

    public QChatUpdateChannelBlackWhiteMembersParam(long serverId, long channelId, QChatChannelBlackWhiteType type,
            QChatChannelBlackWhiteOperateType operateType, List<String> toAccids) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        this.operateType = operateType;
        // Only the list reference is final; its contents can still change through the caller's
        // copy, and no null or emptiness check is made here.
        this.toAccids = toAccids;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public QChatChannelBlackWhiteType getType() {
        return type;
    }

    public QChatChannelBlackWhiteOperateType getOperateType() {
        return operateType;
    }

    public List<String> getToAccids() {
        return toAccids;
    }
}
