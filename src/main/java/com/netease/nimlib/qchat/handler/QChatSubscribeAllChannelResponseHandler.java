/*
 * Handles the reply to a subscribe-all-channels request. On success it asks the cache for the
 * roles of every server with unread info, reports the unread infos and failed server ids, records
 * the listed channels under the requested subscribe type, and for types below typing also
 * refreshes unread info. A reply whose request is of another type does nothing after the success
 * check.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.request.QChatSubscribeAllChannelRequest;
import com.netease.nimlib.qchat.response.QChatSubscribeAllChannelResponse;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeAllChannelResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 全量订阅频道响应
 */
public class QChatSubscribeAllChannelResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        if (getRequest(response) instanceof QChatSubscribeAllChannelRequest) {
            QChatSubscribeAllChannelResponse subscribeAllChannelAck = (QChatSubscribeAllChannelResponse) response;
            QChatSubscribeAllChannelRequest request = (QChatSubscribeAllChannelRequest) getRequest(response);

            List<QChatUnreadInfo> unreadInfos = subscribeAllChannelAck.getUnreadInfoList();
            List<Long> failedServerIds = subscribeAllChannelAck.getFailedList();

            // 更新角色信息缓存
            if (unreadInfos != null) {
                // A set keeps each server once, so three channels of server 7 cause one role
                // request for 7.
                Set<Long> serverIdSet = new HashSet<>();
                for (QChatUnreadInfo info : unreadInfos) {
                    serverIdSet.add(info.getServerId());
                }
                QChatCache.getInstance().requestServerRolesBatch(new ArrayList<>(serverIdSet));
            }
            notifyResult(response, new QChatSubscribeAllChannelResult(unreadInfos, failedServerIds));

            // With no unread infos the list stays empty, and the cache is still updated with it.
            List<QChatChannelIdInfo> subscribedChannels = new ArrayList<>();
            if (unreadInfos != null) {
                for (QChatUnreadInfo info : unreadInfos) {
                    subscribedChannels.add(new QChatChannelIdInfo(info.getServerId(), info.getChannelId()));
                }
            }

            // 订阅缓存
            QChatSubscribeType subscribeType = QChatSubscribeType.typeOfValue(request.getType());
            // false is passed where the other subscribe handler passes its unsubscribe flag, so
            // these channels are recorded as subscribed.
            QChatCache.getInstance().updateChannelSubscribeTypes(subscribedChannels, subscribeType, false);

            // 未读数
            if (subscribeType != null && subscribeType.getValue() < QChatSubscribeType.CHANNEL_MSG_TYPING.getValue()) {
                QChatCache.getInstance().updateUnreadInfoCache(unreadInfos);
            }
        }
    }

}
