package com.netease.nimlib.sdk.qchat.model;

import java.util.List;

/**
 * The quick comments on one message.
 */
public interface QChatMessageQuickCommentDetail {

    /**
     * Boxed ids; with getMsgIdServer they name the message that was commented on.
     */
    Long getServerId();

    Long getChannelId();

    Long getMsgIdServer();

    int getTotalCount();

    long getLastUpdateTime();

    /**
     * One entry per comment type.
     */
    List<QChatQuickCommentDetail> getDetails();
}
