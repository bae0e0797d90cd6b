/*
 * Feeds the reply about the current user's server roles into QChatCache instead of calling
 * notifyResult. The requested server ids come from the original request, so on success the cache
 * receives the returned roles for those ids, and on failure null. Events of any other type are
 * logged as errors and dropped.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.QChatCache;
import com.netease.nimlib.qchat.request.GetMyServerIdentifyRequest;
import com.netease.nimlib.qchat.response.GetMyServerIdentifyResponse;
import com.netease.nimlib.util.CollectionUtils;

public class GetMyServerIdentifyHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        GetMyServerIdentifyResponse response;
        // An unexpected event type leaves the cache untouched.
        if (!(event instanceof GetMyServerIdentifyResponse)) {
            NimLog.error("QChatGetMyServerIdentifyResponseHandler", "processResponse " + event);
            return;
        }
        response = (GetMyServerIdentifyResponse) event;
        final GetMyServerIdentifyRequest request = (GetMyServerIdentifyRequest) getRequest(event);
        if (!response.isSuccess()) {
            // The failure path still reports the requested ids, with null roles, so the cache
            // hears about every request this handler sees.
            QChatCache.getInstance().onMyServerIdentifyResult(request.getServerIds(), null);
            return;
        }
        QChatCache.getInstance().onMyServerIdentifyResult(request.getServerIds(), response.getServerRoles());
        // Ids the server could not resolve are only logged at debug level and are not passed to
        // the cache separately.
        if (response.getFailedIds() != null && response.getFailedIds().size() > 0) {
            NimLog.d("QChatGetMyServerIdentifyResponseHandler", "getFailedList " + response.getFailedIds());
        }
    }
}
