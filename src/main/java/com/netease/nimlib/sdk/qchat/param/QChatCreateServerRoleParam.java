/*
 * Holds the inputs for creating a server role. Server id, name and role type are fixed when the
 * object is built. Icon, extension, priority and anti-spam config start as null and can be set in
 * any order before the object is handed on.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Parameters of creating a server role. Only custom role types may be created; icon, extension,
 * priority and the anti-spam config are optional.
 */
public class QChatCreateServerRoleParam {

    private final long serverId;
    private final String name;
    private final QChatRoleType type;
    private String icon;
    private String extension;
    /**
     * Boxed so that null can mean no priority was set, apart from any numeric value such as zero.
     */
    private Long priority;
    private QChatAntiSpamConfig antiSpamConfig;

    /**
     * Stores its arguments as given; nothing here checks the name or the role type.
     */
    public QChatCreateServerRoleParam(long serverId, String name, QChatRoleType type) {
        this.serverId = serverId;
        this.name = name;
        this.type = type;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public QChatRoleType getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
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
