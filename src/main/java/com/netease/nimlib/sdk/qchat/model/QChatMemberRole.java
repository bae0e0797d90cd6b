/*
 * Read-only view of one account's permission entry in one channel: server, channel and account
 * ids, a resource-to-option map, and record timestamps.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * One member's own permissions in one channel.
 */
public interface QChatMemberRole {

    long getServerId();

    long getId();

    String getAccid();

    long getChannelId();

    Map<QChatRoleResource, QChatRoleOption> getResourceAuths();

    long getCreateTime();

    long getUpdateTime();
}
