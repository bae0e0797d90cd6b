/*
 * Holds the server roles of one account as a final list, set by the constructor and returned
 * unchanged by the getter.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

/**
 * The server roles an account holds.
 */
public class QChatGetServerRolesByAccidResult {

    private final List<QChatServerRole> roles;

    public QChatGetServerRolesByAccidResult(List<QChatServerRole> roles) {
        this.roles = roles;
    }

    public List<QChatServerRole> getRoles() {
        return roles;
    }
}
