/*
 * Wraps the answer of checking several permissions at once as a map from each resource to its
 * option.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * Result of checking several permissions: the option of each resource.
 */
public class QChatCheckPermissionsResult {

    /**
     * Kept as the caller's map instance, not copied, so later edits to it show through
     * getPermissions.
     */
    private final Map<QChatRoleResource, QChatRoleOption> permissions;

    public QChatCheckPermissionsResult(Map<QChatRoleResource, QChatRoleOption> permissions) {
        this.permissions = permissions;
    }

    public Map<QChatRoleResource, QChatRoleOption> getPermissions() {
        return permissions;
    }
}
