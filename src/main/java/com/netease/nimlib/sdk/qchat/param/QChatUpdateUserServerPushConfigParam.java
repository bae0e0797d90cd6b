package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * Changes the user's push config of a server.
 */
public class QChatUpdateUserServerPushConfigParam extends QChatUpdateUserPushConfigParam {

    public QChatUpdateUserServerPushConfigParam(long serverId, QChatPushMsgType pushMsgType) {
        super(serverId, pushMsgType);
    }

    /**
     * A server id and a push message type are needed.
     */
    public boolean isValid() {
        // A zero or negative server id, or a null push type, makes the param invalid. The
        // constructor itself accepts both.
        return getServerId() > 0 && getPushMsgType() != null;
    }

    @Override
    public String toString() {
        // A null push type prints as "null" through string concatenation rather than throwing.
        return "QChatUpdateUserServerPushConfigParam{serverId=" + getServerId() + ", pushMsgType=" + getPushMsgType() + "}";
    }
}
