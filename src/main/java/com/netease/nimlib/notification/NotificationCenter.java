package com.netease.nimlib.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.netease.nimlib.NimCore;

/**
 * The library's status-bar notifications; the one of a type has the type's name as tag and its
 * ordinal as id.
 */
public final class NotificationCenter {

    private NotificationCenter() {
    }

    /**
     * Removes the notification of the type from the status bar.
     */
    public static void clear(NotificationType type) {
        Context context = NimCore.getContext();
        // A null context or a missing service leaves the status bar as it is, with no exception.
        NotificationManager manager = context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Tag and id must match the ones the notification was posted with, e.g. "MESSAGE" and
            // 0.
            manager.cancel(type.name(), type.ordinal());
        }
    }
}
