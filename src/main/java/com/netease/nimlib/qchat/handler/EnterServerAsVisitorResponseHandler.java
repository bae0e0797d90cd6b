/*
 * On a successful reply, works out which requested server ids were entered as a visitor, records
 * them in QChatCache, and passes the reply's failed ids to callback in a
 * QChatEnterServerAsVisitorResult. The requested ids come from the matching
 * QChatEnterServerAsVisitorRequest. A failed reply reaches callback with a null result and caches
 * nothing.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.request.QChatEnterServerAsVisitorRequest;
import com.netease.nimlib.qchat.response.QChatEnterServerAsVisitorResponse;
import com.netease.nimlib.sdk.qchat.result.QChatEnterServerAsVisitorResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入服务器回包处理器
 */
public class EnterServerAsVisitorResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        QChatEnterServerAsVisitorResponse response = (QChatEnterServerAsVisitorResponse) responseEvent;
        QChatEnterServerAsVisitorRequest bizReq = (QChatEnterServerAsVisitorRequest) getRequest(responseEvent);
        List<Long> serverIds = bizReq.getIds();
        // This stays empty when the request has no ids, so the cache call below still runs with an
        // empty list.
        List<Long> successIds = new ArrayList<>();
        if (serverIds != null) {
            List<Long> failedIds = response.getFailedIds();
            successIds = new ArrayList<>(serverIds);
            // Removal is by object because failedId is a Long; for example, requested [1, 2, 3]
            // with failed [2] leaves [1, 3].
            for (Long failedId : failedIds) {
                successIds.remove(failedId);
            }
        }

        // Only the ids that succeeded are cached, while the caller is told only the failed ids.
        QChatCache.getInstance().cacheEnterServers(successIds, false);

        QChatEnterServerAsVisitorResult result = new QChatEnterServerAsVisitorResult(response.getFailedIds());
        callback(responseEvent, result);
    }
}
