/*
 * Names a channel in a push-config change; the server id and push message type go to the base
 * class, and only the channel id is added here.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * Changes the user's push config of a channel.
 */
public class QChatUpdateUserChannelPushConfigParam extends QChatUpdateUserPushConfigParam {

    private final long channelId;

    public QChatUpdateUserChannelPushConfigParam(long serverId, long channelId, QChatPushMsgType pushMsgType) {
        super(serverId, pushMsgType);
        this.channelId = channelId;
    }

    public long getChannelId() {
        return channelId;
    }
}
