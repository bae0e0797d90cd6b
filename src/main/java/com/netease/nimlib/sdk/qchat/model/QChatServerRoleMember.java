/*
 * Read-only view of an account in a server role: the role and server ids plus the member's
 * profile, type, join time and inviter.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;

/**
 * A member of a server role.
 */
public interface QChatServerRoleMember {

    long getServerId();

    long getRoleId();

    String getAccid();

    long getCreateTime();

    long getUpdateTime();

    String getNick();

    String getAvatar();

    String getCustom();

    QChatMemberType getType();

    /**
     * Boxed Long, unlike the primitive record timestamps, so it can be null.
     */
    Long getJointime();

    String getInviter();
}
