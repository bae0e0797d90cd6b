package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.util.List;

/**
 * Those of the given server roles that have been added to a channel.
 */
public class QChatGetExistingChannelRolesByServerRoleIdsResult {

    private final List<QChatChannelRole> roles;

    /**
     * The roles list is stored as passed, with no copy and no null check.
     */
    public QChatGetExistingChannelRolesByServerRoleIdsResult(List<QChatChannelRole> roles) {
        this.roles = roles;
    }

    public List<QChatChannelRole> getRoles() {
        return roles;
    }
}
