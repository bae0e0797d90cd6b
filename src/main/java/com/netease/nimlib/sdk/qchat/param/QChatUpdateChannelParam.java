/*
 * Holds a channel update: the channel id is fixed at construction, while name, topic, custom data,
 * view mode, visitor mode and anti-spam config are optional setters that stay null until set. Each
 * setter simply overwrites its field, so the last call before the object is read wins.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Changes a channel. Null fields are left unchanged.
 */
public class QChatUpdateChannelParam {

    /**
     * A boxed Long although the constructor takes a primitive long, so getChannelId never returns
     * null here; a value such as 42 is auto-boxed on assignment.
     */
    private final Long channelId;
    private String name;
    private String topic;
    private String custom;
    private QChatChannelMode viewMode;
    private QChatVisitorMode visitorMode;
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatUpdateChannelParam(long channelId) {
        this.channelId = channelId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
