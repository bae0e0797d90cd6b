/*
 * Wraps the list of per-member permission entries for a channel category in a final field, set
 * once by the constructor and read by one getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryMemberRole;

import java.util.List;

/**
 * The members with their own permissions on a channel category.
 */
public class QChatGetChannelCategoryMemberRolesResult {

    private final List<QChatChannelCategoryMemberRole> roles;

    /**
     * Keeps the caller's list reference, so a null passed in is later returned.
     */
    public QChatGetChannelCategoryMemberRolesResult(List<QChatChannelCategoryMemberRole> roles) {
        this.roles = roles;
    }

    public List<QChatChannelCategoryMemberRole> getRoles() {
        return roles;
    }
}
