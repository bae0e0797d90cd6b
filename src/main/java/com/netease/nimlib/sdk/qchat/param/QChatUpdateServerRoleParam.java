/*
 * Holds a server role update: the server and role ids are fixed at construction, while name, icon,
 * ext, permission map, priority and anti-spam config are optional setters that start null.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

import java.util.Map;

/**
 * Changes a server role. Null fields are left unchanged.
 */
public class QChatUpdateServerRoleParam {

    private final long serverId;
    private final long roleId;
    private String name;
    private String icon;
    private String ext;
    /**
     * Unlike the channel and category role params, this map is optional and set after
     * construction; it is kept by reference, so later edits to the caller's map are seen here.
     */
    private Map<QChatRoleResource, QChatRoleOption> resourceAuths;
    /**
     * Boxed Long so null can stand for unchanged; a primitive long would default to 0, which could
     * not be told from a real priority of 0.
     */
    private Long priority;
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatUpdateServerRoleParam(long serverId, long roleId) {
        this.serverId = serverId;
        this.roleId = roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }

    public void setResourceAuths(Map<QChatRoleResource, QChatRoleOption> resourceAuths) {
        this.resourceAuths = resourceAuths;
    }

    public Long getPriority() {
        return priority;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
