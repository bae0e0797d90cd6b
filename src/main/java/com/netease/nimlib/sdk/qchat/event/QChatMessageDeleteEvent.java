package com.netease.nimlib.sdk.qchat.event;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

/**
 * A message was deleted (server status 2): the update info and the message as it is now.
 */
public class QChatMessageDeleteEvent {

    private final QChatMsgUpdateInfo msgUpdateInfo;
    private final QChatMessage message;

    /**
     * Both references are stored as given, with no null check or copy, so the caller's objects are
     * shared with whoever reads the event.
     */
    public QChatMessageDeleteEvent(QChatMsgUpdateInfo msgUpdateInfo, QChatMessage message) {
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
