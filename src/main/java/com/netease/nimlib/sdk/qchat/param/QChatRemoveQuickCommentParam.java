package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Removes a quick comment of the given type from a message.
 */
public class QChatRemoveQuickCommentParam extends QChatQuickCommentParam {

    /**
     * Adds nothing to the base; both fields live in QChatQuickCommentParam.
     */
    public QChatRemoveQuickCommentParam(QChatMessage commentMessage, int type) {
        super(commentMessage, type);
    }
}
