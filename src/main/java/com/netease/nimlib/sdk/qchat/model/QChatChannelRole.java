package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.Map;

/**
 * A server role's permissions in one channel.
 */
public interface QChatChannelRole {

    long getServerId();

    /**
     * The id of this channel role; getParentRoleId gives the server role it derives from.
     */
    long getRoleId();

    /**
     * The server role this channel role derives from.
     */
    long getParentRoleId();

    long getChannelId();

    Map<QChatRoleResource, QChatRoleOption> getResourceAuths();

    long getCreateTime();

    long getUpdateTime();
}
