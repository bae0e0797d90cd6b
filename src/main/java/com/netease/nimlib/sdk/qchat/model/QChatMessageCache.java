package com.netease.nimlib.sdk.qchat.model;

/**
 * A locally cached message with the messages it refers to and its quick comments.
 */
public interface QChatMessageCache {

    /**
     * The message that the reply, thread and quick-comment values of this entry belong to.
     */
    QChatMessage getMessage();

    /**
     * The message this one replies to; null when it is not cached.
     */
    QChatMessage getReplyMessage();

    /**
     * The root message of this one's thread; null when it is not cached.
     */
    QChatMessage getThreadMessage();

    QChatMessageQuickCommentDetail getMessageQuickCommentDetail();
}
