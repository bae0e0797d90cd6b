/*
 * Wraps the yes-or-no answer of a single permission check, fixed at construction and read through
 * isHasPermission.
 */
package com.netease.nimlib.sdk.qchat.result;

/**
 * Result of checking one permission.
 */
public class QChatCheckPermissionResult {

    private final boolean hasPermission;

    public QChatCheckPermissionResult(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }
}
