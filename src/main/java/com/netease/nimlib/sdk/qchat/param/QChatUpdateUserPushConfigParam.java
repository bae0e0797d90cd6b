package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * Base of the user's push config changes: the server and the kind of messages pushed. The
 * subclasses name the level (server, channel or channel category).
 */
public abstract class QChatUpdateUserPushConfigParam {

    private final long serverId;
    private final QChatPushMsgType pushMsgType;

    /**
     * Protected, so only the level subclasses can build one. Both fields are final and set once,
     * and neither value is checked here.
     */
    protected QChatUpdateUserPushConfigParam(long serverId, QChatPushMsgType pushMsgType) {
        this.serverId = serverId;
        this.pushMsgType = pushMsgType;
    }

    public long getServerId() {
        return serverId;
    }

    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }
}
