/*
 * Read-and-write view of a channel. Identity, owner and timestamps are read-only, while name,
 * topic, custom data, type, validity and view mode each have a paired setter.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;

/**
 * A channel of a server.
 */
public interface QChatChannel {

    long getChannelId();

    long getServerId();

    String getName();

    void setName(String name);

    String getTopic();

    void setTopic(String topic);

    String getCustom();

    void setCustom(String custom);

    QChatChannelType getType();

    void setType(QChatChannelType type);

    boolean isValid();

    void setValid(boolean valid);

    long getCreateTime();

    long getUpdateTime();

    String getOwner();

    QChatChannelMode getViewMode();

    void setViewMode(QChatChannelMode viewMode);

    /**
     * Null when the channel belongs to no category.
     */
    Long getCategoryId();

    QChatChannelSyncMode getSyncMode();

    /**
     * This is a boxed Long, so callers must check for null before unboxing.
     */
    Long getReorderWeight();

    /**
     * This is separate from the view mode, though its FOLLOW value defers to it.
     */
    QChatVisitorMode getVisitorMode();
}
