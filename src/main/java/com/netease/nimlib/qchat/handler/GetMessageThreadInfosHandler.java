/*
 * Matches the thread statistics that the server returned for channel messages back to the uuids
 * the caller asked about. The original request, fetched with getRequest, holds a map from message
 * key to uuid. A key is rebuilt from each returned info's message time and server id to find its
 * uuid, and the result map is keyed by those uuids.
 */
package com.netease.nimlib.qchat.handler;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatMessageKey;
import com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl;
import com.netease.nimlib.qchat.request.MessageThreadInfosRequest;
import com.netease.nimlib.qchat.response.GetMessageThreadInfosResponse;
import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageThreadInfosResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询频道消息子区统计信息
 */
public class GetMessageThreadInfosHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }

        // The request is needed here because the response alone carries no uuids, only message
        // time and server id.
        MessageThreadInfosRequest request = (MessageThreadInfosRequest) getRequest(event);
        if (request == null) {
            // no call waits for this answer any more
            return;
        }
        GetMessageThreadInfosResponse response = (GetMessageThreadInfosResponse) event;

        Map<String, QChatMessageThreadInfo> messageWithThreadInfoMap= new HashMap<>();

        Map<? extends QChatMessageKey, String> messageKeyUuidMap = request.getUuidByMessageKey();
        List<QChatMessageThreadInfoImpl> messageThreadInfoList = response.getThreadInfos();
        for (QChatMessageThreadInfoImpl messageThreadInfo : messageThreadInfoList) {
            // The lookup finds a uuid only when the request map holds a key equal to one built
            // from this info's time and server id.
            String uuidFromKey = messageKeyUuidMap.get(new QChatMessageKey(messageThreadInfo.getMsgTime(), messageThreadInfo.getMsgIdServer()));
            if (TextUtils.isEmpty(uuidFromKey)) { //查询参数和结果对不上，检查并过滤
                continue;
            }
            // If two infos resolve to the same uuid, the later one in the list overwrites the
            // earlier.
            messageWithThreadInfoMap.put(uuidFromKey, messageThreadInfo);
        }

        notifyResult(event, new QChatGetMessageThreadInfosResult(messageWithThreadInfoMap));
    }
}
