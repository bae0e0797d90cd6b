package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Base of adding and removing a quick comment: the message commented on and the comment type.
 */
public abstract class QChatQuickCommentParam {

    private final QChatMessage commentMessage;
    private final int type;

    /**
     * Only subclasses or classes in this package can call this; the type is stored with no range
     * check.
     */
    protected QChatQuickCommentParam(QChatMessage commentMessage, int type) {
        this.commentMessage = commentMessage;
        this.type = type;
    }

    public QChatMessage getCommentMessage() {
        return commentMessage;
    }

    public int getType() {
        return type;
    }
}
