package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatDimension;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * A user's push setting for a server, a channel or a channel category.
 */
public interface QChatUserPushConfig {

    String getAccid();

    long getServerId();

    long getChannelId();

    /**
     * Boxed, unlike getChannelId; check for null before unboxing. getDimension tells which ids
     * apply.
     */
    Long getChannelCategoryId();

    QChatDimension getDimension();

    QChatPushMsgType getPushMsgType();

    long getCreateTime();

    long getUpdateTime();
}
