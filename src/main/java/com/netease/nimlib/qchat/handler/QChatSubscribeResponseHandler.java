/*
 * Handles replies to subscribing or unsubscribing servers or channels. After a success it asks the
 * cache for the roles of each server in the unread infos, then branches on the request class: it
 * reports the result, writes the requested subscribe type for all requested ids with an
 * unsubscribe flag, drops auto-subscribe entries on unsubscribe, and on subscribe takes the type
 * back off the ids the reply lists as failed. The channel branch also refreshes unread info for
 * types below typing.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.request.QChatSubscribeChannelRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeServerRequest;
import com.netease.nimlib.qchat.response.QChatSubscribeResponse;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 服务器和频道订阅响应
 */
public class QChatSubscribeResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatSubscribeResponse res = (QChatSubscribeResponse) response;
        // Role requests run for both branches, before the request type is checked; the set sends
        // each server once.
        if (res.getUnreadInfoList() != null) {
            Set<Long> serverIdSet = new HashSet<>();
            for (QChatUnreadInfo info : res.getUnreadInfoList()) {
                serverIdSet.add(info.getServerId());
            }
            QChatCache.getInstance().requestServerRolesBatch(new ArrayList<>(serverIdSet));
        }

        if (getRequest(response) instanceof QChatSubscribeServerRequest) {
            List<Long> failedServerIds;
            List<QChatChannelIdInfo> failedChannels = res.getFailedList();
            // Failed entries arrive as channel ids; only their server ids go to the caller, one
            // per entry, so a server can appear more than once.
            failedServerIds = new ArrayList<>(failedChannels.size());
            for (QChatChannelIdInfo channelIdInfo : failedChannels) {
                failedServerIds.add(channelIdInfo.getServerId());
            }

            notifyResult(response, new QChatSubscribeServerResult(failedServerIds));

            // 更新订阅缓存
            QChatSubscribeServerRequest request = (QChatSubscribeServerRequest) getRequest(response);
            boolean isCancelSubscribe = request.getOperateType() == QChatSubscribeOperateType.UN_SUB;
            // All requested servers are written first and the failed ones undone below; for
            // example, subscribing 1 and 2 with 2 failed leaves only 1 marked.
            QChatCache.getInstance().updateServerSubscribeTypes(request.getServerIds(), QChatSubscribeType.typeOfValue(request.getType()), isCancelSubscribe);
            if (isCancelSubscribe) {
                // 更新缓存
                QChatCache.getInstance().removeAutoSubscribeServers(request.getServerIds());
            }
            // A SUB request undoes failures; UN_SUB skips this, and any other operate type matches
            // neither check.
            if (request.getOperateType() == QChatSubscribeOperateType.SUB) {
                // 移除订阅缓存
                PacketHeader header = res.getHeader();
                // The header may be null; then the log line is skipped but the cache is still
                // updated.
                if (header != null) {
                    NimLog.logPacket(header.getServiceId(), header.getCommandId(), "remove failed subscribe service list", failedServerIds);
                }
                QChatCache.getInstance().updateServerSubscribeTypes(failedServerIds, QChatSubscribeType.typeOfValue(request.getType()), true);
            }

        } else if (getRequest(response) instanceof QChatSubscribeChannelRequest) {
            // Channel failures go to the caller as the reply's channel list, unlike the server
            // branch, which passes server ids.
            notifyResult(response, new QChatSubscribeChannelResult(res.getUnreadInfoList(), res.getFailedList()));

            // 更新缓存
            QChatSubscribeChannelRequest request = (QChatSubscribeChannelRequest) getRequest(response);
            boolean isCancelSubscribe = request.getOperateType() == QChatSubscribeOperateType.UN_SUB;
            QChatSubscribeType subscribeType = QChatSubscribeType.typeOfValue(request.getType());
            QChatCache.getInstance().updateChannelSubscribeTypes(request.getChannelIds(), subscribeType, isCancelSubscribe);
            if (isCancelSubscribe) {
                // 更新缓存
                QChatCache.getInstance().removeAutoSubscribeChannels(request.getChannelIds());
            }
            if (request.getOperateType() == QChatSubscribeOperateType.SUB) {
                // 移除失败订阅缓存
                PacketHeader header = res.getHeader();
                if (header != null) {
                    NimLog.logPacket(header.getServiceId(), header.getCommandId(), "remove failed subscribe channel list", res.getFailedList());
                }
                QChatCache.getInstance().updateChannelSubscribeTypes(res.getFailedList(), subscribeType, true);
            }

            // 更新未读
            if (subscribeType != null && subscribeType.getValue() < QChatSubscribeType.CHANNEL_MSG_TYPING.getValue()) {
                QChatCache.getInstance().updateUnreadInfoCache(res.getUnreadInfoList());
            }
        }
    }

}
