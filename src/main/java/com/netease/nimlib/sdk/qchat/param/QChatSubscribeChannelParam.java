/*
 * Holds a channel subscription request: the event type, whether to subscribe or unsubscribe, and
 * the channel list. All three are fixed at construction and exposed through getters. Unlike the
 * visitor variant, it has no isValid, so null or empty values reach the getters as given.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.List;

/**
 * Subscribes or unsubscribes channels to one kind of event.
 */
public class QChatSubscribeChannelParam {

    private final QChatSubscribeType type;
    private final QChatSubscribeOperateType operateType;
    private final List<QChatChannelIdInfo> channelIdInfos;

    public QChatSubscribeChannelParam(QChatSubscribeType type, QChatSubscribeOperateType operateType, List<QChatChannelIdInfo> channelIdInfos) {
        this.type = type;
        this.operateType = operateType;
        // Stored by reference, so later changes to the caller's list show through
        // getChannelIdInfos.
        this.channelIdInfos = channelIdInfos;
    }

    public QChatSubscribeType getType() {
        return type;
    }

    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }
}
