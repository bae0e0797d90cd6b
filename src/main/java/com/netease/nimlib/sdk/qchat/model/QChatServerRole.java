package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;

import java.util.Map;

/**
 * A role of a server, with the permissions it grants.
 */
public interface QChatServerRole {

    long getServerId();

    long getRoleId();

    String getName();

    String getIcon();

    String getExtension();

    QChatRoleType getType();

    /**
     * Per resource, the option this role sets; channel and category roles carry the same kind of
     * map.
     */
    Map<QChatRoleResource, QChatRoleOption> getResourceAuths();

    /**
     * Null when the role has no priority.
     */
    Long getPriority();

    long getCreateTime();

    long getUpdateTime();
}
