/*
 * Applies an auto-subscribe sync notification to QChatCache, and ignores events of another type or
 * failed events. Server ids from the subscribe properties start one batched server-role request.
 * The unsubscribe properties are parsed into unread infos that refresh the unread cache, and then
 * both lists are stored together as the auto-subscribe state. Nothing is reported through
 * callback.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.model.ChannelUnreadInfoImpl;
import com.netease.nimlib.qchat.response.QChatAutoSubscribeNotify;

import java.util.ArrayList;

/**
 * 消息通道订阅同步通知处理器
 */
public class ChannelSyncResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!(responseEvent instanceof QChatAutoSubscribeNotify)) {
            return;
        }

        if (!responseEvent.isSuccess()) {
            return;
        }

        QChatAutoSubscribeNotify bizResp = (QChatAutoSubscribeNotify) responseEvent;

        // Field 1 of each subscribe property is the id of an auto-subscribed server.
        ArrayList<Long> subscribedServerIds = CollectionUtils.map(bizResp.getSubscribeProperties(), c -> c.getLong(1));

        if (CollectionUtils.isNotEmpty(subscribedServerIds)) {
            // The ids are copied into a new ArrayList first, so the batch request gets a list
            // separate from the one stored at the end.
            QChatCache.getInstance().requestServerRolesBatch(new ArrayList<>(subscribedServerIds));
        }

        // This is a raw ArrayList, with one ChannelUnreadInfoImpl parsed by fromPacket for each
        // unsubscribe property.
        ArrayList unreadInfos = CollectionUtils.map(bizResp.getUnsubscribeProperties(), ChannelUnreadInfoImpl::fromPacket);

        // Unread infos are cached when present; the subscriptions are cached either way.
        if (CollectionUtils.isNotEmpty(unreadInfos)) {
            QChatCache.getInstance().updateUnreadInfoCache(unreadInfos);
        }
        // This runs even when both lists are empty, so an empty sync still reaches the cache.
        QChatCache.getInstance().cacheAutoSubscribe(subscribedServerIds, unreadInfos);
    }
}
