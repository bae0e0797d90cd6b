package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

/**
 * Parameters of asking whether messages of one server mention the current user.
 */
public class QChatAreMentionedMeMessagesParam {

    private final List<? extends QChatMessage> messages;

    /**
     * The list is held by reference. The wildcard lets a list of any message subtype be passed.
     */
    public QChatAreMentionedMeMessagesParam(List<? extends QChatMessage> messages) {
        this.messages = messages;
    }

    public List<? extends QChatMessage> getMessages() {
        return messages;
    }
}
