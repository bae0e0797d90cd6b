package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatMessageReferType;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Parameters of a query of the message a message replies to, the root of its thread, or both.
 */
public class QChatGetReferMessagesParam {

    private final QChatMessage message;
    private final QChatMessageReferType referType;

    /**
     * Neither argument is checked for null. The whole message is held, not an id.
     */
    public QChatGetReferMessagesParam(QChatMessage message, QChatMessageReferType referType) {
        this.message = message;
        this.referType = referType;
    }

    public QChatMessage getMessage() {
        return message;
    }

    public QChatMessageReferType getReferType() {
        return referType;
    }
}
