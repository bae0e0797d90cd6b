/*
 * Pairs one subscribe operation with the channels it applies to. Both values are fixed at
 * construction. isValid rejects a null operate type or a null or empty channel list.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;

import java.util.List;

/**
 * Subscribes or unsubscribes channels as a visitor.
 */
public class QChatSubscribeChannelAsVisitorParam {

    private final QChatSubscribeOperateType operateType;
    private final List<QChatChannelIdInfo> channelIdInfos;

    public QChatSubscribeChannelAsVisitorParam(QChatSubscribeOperateType operateType, List<QChatChannelIdInfo> channelIdInfos) {
        this.operateType = operateType;
        // The list is stored by reference, so emptying the caller's list after construction makes
        // isValid return false.
        this.channelIdInfos = channelIdInfos;
    }

    public QChatSubscribeOperateType getOperateType() {
        return operateType;
    }

    public List<QChatChannelIdInfo> getChannelIdInfos() {
        return channelIdInfos;
    }

    /**
     * The operate type must be set and at least one channel given.
     */
    public boolean isValid() {
        // Example: a set operate type with an empty list fails on isEmpty. A null list fails on
        // the earlier null check, so isEmpty is never called on null.
        return operateType != null && channelIdInfos != null && !channelIdInfos.isEmpty();
    }

    @Override
    public String toString() {
        return "QChatSubscribeChannelAsVisitorParam{operateType=" + operateType + ", channelIdInfos=" + channelIdInfos + "}";
    }
}
