/*
 * Read-only view of a channel category, including its view mode and how many channels it holds.
 * Unlike the channel view, it has no setters.
 */
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

/**
 * A category that groups channels of a server.
 */
public interface QChatChannelCategory {

    long getCategoryId();

    long getServerId();

    String getName();

    String getCustom();

    String getOwner();

    QChatChannelMode getViewMode();

    boolean isValid();

    long getCreateTime();

    long getUpdateTime();

    int getChannelNumber();
}
