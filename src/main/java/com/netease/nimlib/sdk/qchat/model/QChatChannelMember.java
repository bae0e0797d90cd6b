/*
 * Read-only view of one account's membership in a channel, with its nick and avatar.
 */
package com.netease.nimlib.sdk.qchat.model;

/**
 * A member of a channel.
 */
public interface QChatChannelMember {

    long getServerId();

    long getChannelId();

    String getAvatar();

    String getAccid();

    String getNick();

    long getCreateTime();

    long getUpdateTime();
}
