package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

/**
 * A message was revoked (server status 1): the update info and the message as it is now.
 */
public class QChatMessageRevokeEvent {

    private final QChatMsgUpdateInfo msgUpdateInfo;
    private final QChatMessage message;

    /**
     * Stores both references as given, without null checks or copying; laid out like the update
     * and delete events, differing only in type.
     */
    public QChatMessageRevokeEvent(QChatMsgUpdateInfo msgUpdateInfo, QChatMessage message) {
        this.msgUpdateInfo = msgUpdateInfo;
        this.message = message;
    }

    public QChatMsgUpdateInfo getMsgUpdateInfo() {
        return msgUpdateInfo;
    }

    public QChatMessage getMessage() {
        return message;
    }
}
