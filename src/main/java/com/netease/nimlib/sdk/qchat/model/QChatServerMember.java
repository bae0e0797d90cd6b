/*
 * Read-only view of one server member: account, nick, avatar, custom data, member type, join time,
 * inviter, validity flag and record timestamps.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;

/**
 * A member of a server.
 */
public interface QChatServerMember {

    long getServerId();

    String getAccid();

    String getNick();

    String getAvatar();

    String getCustom();

    QChatMemberType getType();

    long getJoinTime();

    String getInviter();

    boolean isValid();

    long getCreateTime();

    long getUpdateTime();
}
