package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

/**
 * The local copies of the messages this client sends: each status change of a send replaces the
 * message's copy in the local message table.
 */
public final class QChatMessageCache {

    private QChatMessageCache() {
    }

    public static void update(QChatMessage message) {
        // The old row is deleted before saving, so each status change leaves one copy of the
        // message.
        QChatLocalMessageCacheDBHelper.deleteMessage(message);
        QChatLocalMessageCacheDBHelper.saveMessage(message);
    }

    public static void updateMessage(QChatMessage message) {
        update(message);
    }
}
