/*
 * Holder for a new channel, filled in builder style. Server id, name and type are fixed by the
 * constructor. The seven optional fields start as null, and their setters may be called in any
 * order before the object is handed on. None of the fields is checked here, so an empty name or an
 * unknown category id passes through unchanged.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Parameters of creating a channel in a server. The type is kept as its wire value; topic,
 * custom, modes, category and the anti-spam config are optional.
 */
public class QChatCreateChannelParam {

    private final long serverId;
    private final String name;
    /**
     * Stores the numeric value of the enum rather than the enum itself, so getType returns an int
     * and the enum is not kept.
     */
    private final int type;
    private String topic;
    private String custom;
    private QChatChannelMode viewMode;
    /**
     * Boxed, so null (not set) can be told apart from any numeric category id.
     */
    private Long categoryId;
    private QChatChannelSyncMode syncMode;
    private QChatVisitorMode visitorMode;
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatCreateChannelParam(long serverId, String name, QChatChannelType type) {
        this.serverId = serverId;
        this.name = name;
        // Calls a method on type, so passing a null type throws NullPointerException here and no
        // object is created.
        this.type = type.getValue();
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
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

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public QChatChannelSyncMode getSyncMode() {
        return syncMode;
    }

    public void setSyncMode(QChatChannelSyncMode syncMode) {
        this.syncMode = syncMode;
    }

    public QChatVisitorMode getVisitorMode() {
        return visitorMode;
    }

    public void setVisitorMode(QChatVisitorMode visitorMode) {
        this.visitorMode = visitorMode;
    }

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
