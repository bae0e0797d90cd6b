package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Parameters of adding a quick comment of a type to a message.
 */
public class QChatAddQuickCommentParam extends QChatQuickCommentParam {

    /**
     * All state lives in the parent. This subclass only gives the action its own type.
     */
    public QChatAddQuickCommentParam(QChatMessage commentMessage, int type) {
        super(commentMessage, type);
    }
}
