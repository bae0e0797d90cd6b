package com.netease.nimlib.sdk.qchat.model;

import java.util.List;

/**
 * The quick comments of one type on a message.
 */
public interface QChatQuickCommentDetail {

    int getType();

    /**
     * May be larger than the size of getSeveralAccids, which holds only some of the commenters.
     */
    int getCount();

    /**
     * True when the logged-in account is among the commenters.
     */
    boolean hasSelf();

    /**
     * Some of the accounts that left this comment.
     */
    List<String> getSeveralAccids();
}
