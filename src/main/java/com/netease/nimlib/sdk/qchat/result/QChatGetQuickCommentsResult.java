/*
 * Maps server message ids to their quick comment details in one final field. Keys are boxed Long
 * values, so a lookup must pass a Long or a long that autoboxes; an int key boxes to Integer and
 * finds nothing.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;

import java.util.Map;

/**
 * Quick comments of the given messages, by server message id.
 */
public class QChatGetQuickCommentsResult {

    private final Map<Long, QChatMessageQuickCommentDetail> messageQuickCommentDetailMap;

    public QChatGetQuickCommentsResult(Map<Long, QChatMessageQuickCommentDetail> messageQuickCommentDetailMap) {
        this.messageQuickCommentDetailMap = messageQuickCommentDetailMap;
    }

    public Map<Long, QChatMessageQuickCommentDetail> getMessageQuickCommentDetailMap() {
        return messageQuickCommentDetailMap;
    }
}
