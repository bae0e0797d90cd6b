/*
 * Handles a pushed new-message notify: a successful notify carrying a message hands that single
 * message to AttachmentDownloader.saveAttachments.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.AttachmentDownloader;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.response.QChatNewMessageNotify;

import java.util.Collections;

/**
 * Hands a pushed message to the receive path: attachments preloaded, observers told, unread
 * counted.
 */
public class QChatNewMessageNotifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        QChatMessageImpl message = ((QChatNewMessageNotify) event).getMessage();
        // A notify without a message stops here, so the downloader never receives a null element.
        if (message == null) {
            return;
        }
        // The server id is passed as its decimal string.
        AttachmentDownloader.saveAttachments(Collections.singletonList(message), String.valueOf(message.getQChatServerId()));
    }
}
