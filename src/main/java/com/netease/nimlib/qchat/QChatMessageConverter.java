package com.netease.nimlib.qchat;

import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sync.RecentSessionSync;

/**
 * Turns a received QChat message into the recent-session entry of its channel.
 */
final class QChatMessageConverter {

    private QChatMessageConverter() {
    }

    static RecentSessionSync.RecentSession convert(QChatMessageImpl message) {
        // Arguments go in this order: channel id, message uuid, sender account, message time.
        return new RecentSessionSync.RecentSession(message.getQChatChannelId(), message.getUuid(), message.getFromAccount(), message.getTime());
    }
}
