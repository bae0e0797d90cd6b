/*
 * Holds the roles of a channel category in one final field, filled by the constructor and exposed
 * by the getter unchanged.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelCategoryRole;

import java.util.List;

/**
 * The roles of a channel category.
 */
public class QChatGetChannelCategoryRolesResult {

    private final List<QChatChannelCategoryRole> roles;

    public QChatGetChannelCategoryRolesResult(List<QChatChannelCategoryRole> roles) {
        this.roles = roles;
    }

    public List<QChatChannelCategoryRole> getRoles() {
        return roles;
    }
}
