package com.netease.nimlib.notification;

/**
 * The kinds of status-bar notification the library shows.
 */
public enum NotificationType {
    /**
     * Ordinals serve as notification ids, so reordering the constants changes which notification
     * clear() removes.
     */
    MESSAGE
}
