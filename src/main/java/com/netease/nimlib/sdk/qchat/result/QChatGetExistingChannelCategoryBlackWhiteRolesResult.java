package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

/**
 * Those of the given roles that are on a channel category's black or white list.
 */
public class QChatGetExistingChannelCategoryBlackWhiteRolesResult {

    private final List<QChatServerRole> roles;

    /**
     * The roles list is stored as passed, so changes by the caller show through getRoles.
     */
    public QChatGetExistingChannelCategoryBlackWhiteRolesResult(List<QChatServerRole> roles) {
        this.roles = roles;
    }

    public List<QChatServerRole> getRoles() {
        return roles;
    }
}
