package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQueryOption;

/**
 * Asks for the messages of the thread a message belongs to. Both the message and the query option
 * must be set.
 */
public class QChatGetThreadMessagesParam {

    private final QChatMessage message;
    private final QChatMessageQueryOption messageQueryOption;

    /**
     * No null check is made on either argument here.
     */
    public QChatGetThreadMessagesParam(QChatMessage message, QChatMessageQueryOption messageQueryOption) {
        this.message = message;
        this.messageQueryOption = messageQueryOption;
    }

    public QChatMessage getMessage() {
        return message;
    }

    public QChatMessageQueryOption getMessageQueryOption() {
        return messageQueryOption;
    }
}
