/*
 * Handles replies to subscribing servers or channels as a visitor. The request found for the reply
 * decides the branch; in both, the failed ids are those asked for but absent from the reply's
 * channel list, they go to the visitor cache with whether the operation was an unsubscribe, and
 * the caller gets the ids that came back. A reply to any other request gets no result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.request.QChatSubscribeChannelAsVisitorRequest;
import com.netease.nimlib.qchat.request.QChatSubscribeServerAsVisitorRequest;
import com.netease.nimlib.qchat.response.QChatSubscribeAsVisitorResponse;
import com.netease.nimlib.sdk.qchat.enums.QChatSubscribeOperateType;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelAsVisitorResult;
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeServerAsVisitorResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 以游客身份订阅服务器和频道响应处理
 */
public class QChatSubscribeAsVisitorResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }

        QChatSubscribeAsVisitorResponse res = (QChatSubscribeAsVisitorResponse) response;
        BizMessage req = getRequest(response);
        if (req instanceof QChatSubscribeServerAsVisitorRequest) {
            QChatSubscribeServerAsVisitorRequest serverReq = (QChatSubscribeServerAsVisitorRequest) req;
            List<Long> serverIds = serverReq.getServerIds();
            // These empty lists stand when the request holds no server ids, so the cache and the
            // caller then get empty lists.
            List<Long> failedServerIds = new ArrayList<>();
            List<Long> availableServerIds = new ArrayList<>();
            if (serverIds != null) {
                List<QChatChannelIdInfo> channelsOfSubscribedServers = res.getChannelIdInfos();
                // Every requested id starts as failed and is struck off when a reply channel names
                // its server; for example, asking for 1, 2 and 3 and getting channels of 1 and 3
                // leaves 2 failed.
                failedServerIds = new ArrayList<>(serverIds);
                availableServerIds = new ArrayList<>(channelsOfSubscribedServers.size());

                for (QChatChannelIdInfo channelIdInfo : channelsOfSubscribedServers) {
                    Long serverId = channelIdInfo.getServerId();
                    // Because serverId is a Long, remove(Object) is chosen, which drops one equal
                    // entry rather than an index.
                    failedServerIds.remove(serverId);
                    // A server is added once, however many of its channels the reply lists.
                    if (!availableServerIds.contains(serverId)) {
                        availableServerIds.add(serverId);
                    }
                }
            }
            // Failed ids go to the cache with a flag that is true only for UN_SUB.
            QChatCache.getInstance().cacheVisitorServers(failedServerIds, (serverReq.getOperateType() == QChatSubscribeOperateType.UN_SUB));
            notifyResult(response, new QChatSubscribeServerAsVisitorResult(availableServerIds));
        } else if (req instanceof QChatSubscribeChannelAsVisitorRequest) {
            QChatSubscribeChannelAsVisitorRequest channelReq = (QChatSubscribeChannelAsVisitorRequest) req;
            List<QChatChannelIdInfo> channelIds = channelReq.getChannelIds();
            List<QChatChannelIdInfo> failedChannelIds = new ArrayList<>();
            List<QChatChannelIdInfo> availableChannelIds = new ArrayList<>();
            if (channelIds != null) {
                List<QChatChannelIdInfo> subscribedChannels = res.getChannelIdInfos();
                failedChannelIds = new ArrayList<>(channelIds);
                // Unlike servers, channels are returned as the reply's list itself, with no
                // merging of repeats.
                availableChannelIds = new ArrayList<>(subscribedChannels);

                for (QChatChannelIdInfo channelIdInfo : subscribedChannels) {
                    // Removal relies on QChatChannelIdInfo equality; each reply channel removes at
                    // most one matching requested entry.
                    failedChannelIds.remove(channelIdInfo);
                }
            }
            QChatCache.getInstance().cacheVisitorChannels(failedChannelIds, (channelReq.getOperateType() == QChatSubscribeOperateType.UN_SUB));
            notifyResult(response, new QChatSubscribeChannelAsVisitorResult(availableChannelIds));
        }
    }

}
