/*
 * Holder for a new channel category. Server id and name are final constructor values. Custom data
 * and view mode are the only mutable fields.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

/**
 * Parameters of creating a channel category in a server; custom and view mode are optional.
 */
public class QChatCreateChannelCategoryParam {

    private final long serverId;
    private final String name;
    /**
     * Both optional fields stay null until their setters run; nothing here gives them a default.
     */
    private String custom;
    private QChatChannelMode viewMode;

    public QChatCreateChannelCategoryParam(long serverId, String name) {
        this.serverId = serverId;
        this.name = name;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }
}
