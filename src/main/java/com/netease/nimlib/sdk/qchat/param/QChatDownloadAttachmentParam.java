package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * Parameters of downloading the attachment of a message, or its thumbnail.
 */
public class QChatDownloadAttachmentParam {

    private final QChatMessage message;
    /**
     * True asks for the thumbnail instead of the full attachment.
     */
    private final boolean thumb;

    /**
     * The message is kept by reference.
     */
    public QChatDownloadAttachmentParam(QChatMessage message, boolean thumb) {
        this.message = message;
        this.thumb = thumb;
    }

    public QChatMessage getMessage() {
        return message;
    }

    public boolean isThumb() {
        return thumb;
    }
}
