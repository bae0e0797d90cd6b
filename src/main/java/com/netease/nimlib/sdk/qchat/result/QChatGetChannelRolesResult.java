/*
 * Carries the roles of a channel as one final list that the constructor stores and the getter
 * returns as the same reference.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.util.List;

/**
 * The roles of a channel.
 */
public class QChatGetChannelRolesResult {

    private final List<QChatChannelRole> roles;

    public QChatGetChannelRolesResult(List<QChatChannelRole> roles) {
        this.roles = roles;
    }

    public List<QChatChannelRole> getRoles() {
        return roles;
    }
}
