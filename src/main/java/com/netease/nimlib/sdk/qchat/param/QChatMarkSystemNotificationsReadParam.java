package com.netease.nimlib.sdk.qchat.param;

import android.util.Pair;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.util.List;

/**
 * Marks system notifications read, each named by its server-side id and its type.
 */
public class QChatMarkSystemNotificationsReadParam {

    /**
     * The list is kept by reference, not copied, so later edits by the caller show through
     * getIdTypePairs.
     */
    private final List<Pair<Long, QChatSystemNotificationType>> idTypePairs;

    public QChatMarkSystemNotificationsReadParam(List<Pair<Long, QChatSystemNotificationType>> idTypePairs) {
        this.idTypePairs = idTypePairs;
    }

    public List<Pair<Long, QChatSystemNotificationType>> getIdTypePairs() {
        return idTypePairs;
    }
}
