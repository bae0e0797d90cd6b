/*
 * Answers a message-history request by combining the server's reply with messages from the local
 * cache. processResponse gets the original request parameters through parseHistoryParam. When they
 * ask for local messages, queryLocalMessages reads the cache, mergeMessages interleaves the two
 * time-ordered lists while dropping local copies the server also returned (and deleting them from
 * the cache), and limitMessages trims the merged list. Without usable parameters, or without the
 * local flag, the server list is passed on unchanged and untrimmed.
 */
package com.netease.nimlib.qchat.handler;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.cache.QChatLocalMessageCacheDBHelper;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.request.MessageHistoryRequest;
import com.netease.nimlib.qchat.response.GetMessageHistoryResponse;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 获取消息历史（客户端合并）
 */
public class GetMessageHistoryMergeHandler extends QChatResponseHandler {
    @Override
    public void processResponse(MessageEvent event) {
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        GetMessageHistoryResponse response = (GetMessageHistoryResponse) event;
        // A null param makes isIncludeLocalMessages false, so the server-only branch runs. Null
        // comes back when the request is not found, has the wrong type, or fails to parse.
        QChatGetMessageHistoryParam param = parseHistoryParam(event);
        if (isIncludeLocalMessages(param)) {
            List<QChatMessage> localMessageList = queryLocalMessages(param);
            List<QChatMessage> mergedMessageList = mergeMessages(localMessageList, response.getMessages(), param.isReverse());
            // Trimming comes after merging, so local messages can push server messages out. For
            // example, 60 local plus 60 server messages with a limit of 100 keep only the first
            // 100 in merged order.
            mergedMessageList = limitMessages(mergedMessageList, param.getLimit());
            notifyResult(event, new QChatGetMessageHistoryResult(mergedMessageList));
        } else {
            // In this branch no limit is applied and the local cache is neither read nor changed.
            notifyResult(event, new QChatGetMessageHistoryResult(response.getMessages()));
        }
    }

    private List<QChatMessage> queryLocalMessages(QChatGetMessageHistoryParam param) {
        return QChatLocalMessageCacheDBHelper.rawQuery(param);
    }

    private void deleteLocalMessage(QChatMessage localMessage) {
        // Called from mergeMessages for every local message whose uuid also appears in the server
        // list; the server's copy is the one kept in the result.
        QChatLocalMessageCacheDBHelper.deleteMessage(localMessage);
    }

    private QChatGetMessageHistoryParam parseHistoryParam(MessageEvent event) {
        // Any Throwable from the request lookup or from parsing is caught and turned into null,
        // which sends processResponse down the server-only path.
        try {
            BizMessage bizMessage = super.getRequest(event);
            if (!(bizMessage instanceof MessageHistoryRequest)) {
                return null;
            }
            MessageHistoryRequest request = (MessageHistoryRequest) bizMessage;
            QChatGetMessageHistoryParam param = QChatProtocolTransfer.parseGetMessageHistoryParam(request.getProperty());
            if (param != null) {
                // The flag is copied from the request onto the parsed param, where
                // isIncludeLocalMessages reads it later.
                param.setIncludeLocalMessages(request.isIncludeLocalMessages());
            }
            return param;
        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * 请求时是否需要获取本地消息
     */
    private boolean isIncludeLocalMessages(QChatGetMessageHistoryParam param) {
        if (param == null) {
            return false;
        }
        Boolean includeLocalMessages = param.isIncludeLocalMessages();
        // A null Boolean counts as false, so only an explicit true turns merging on.
        return includeLocalMessages != null && includeLocalMessages;
    }

    /**
     * 合并本地消息和服务器消息
     * localMessageList和serverMessageList已经是排序后的结果，且都符合isReverse顺序，增序/逆序
     */
    protected List<QChatMessage> mergeMessages(List<QChatMessage> localMessageList,
                                            List<QChatMessage> serverMessageList,
                                            Boolean isReverse) {
        // If either list is empty, the other is returned as is, so no uuid checks and no cache
        // deletions take place.
        if (CollectionUtils.isEmpty(localMessageList)) {
            return serverMessageList;
        }

        if (CollectionUtils.isEmpty(serverMessageList)) {
            return localMessageList;
        }

        // Messages with empty uuids are left out of this set, so a local message with no uuid is
        // never treated as a duplicate.
        Set<String> serverUuidSet = collectUuids(serverMessageList);

        // A null isReverse is treated as false.
        boolean reverse = isReverse != null && isReverse;
        List<QChatMessage> mergedMessageList = new ArrayList<>();
        int localIndex = 0, serverIndex = 0;

        //两个数组都没遍历到底，就要继续遍历
        while (localIndex < localMessageList.size() && serverIndex < serverMessageList.size()) {
            QChatMessage localMessage = localMessageList.get(localIndex);
            QChatMessage serverMessage = serverMessageList.get(serverIndex);

            // The duplicate check runs before any time comparison, so a local copy of a server
            // message is deleted from the cache and skipped without using up a server entry.
            if (serverUuidSet.contains(localMessage.getUuid())) {
                deleteLocalMessage(localMessage);
                localIndex++;
                continue;
            }

            boolean addLocalMessage = true;
            // With reverse true, the smaller time is taken first; with reverse false, the larger.
            // Ties go to the local message in both cases. Example with reverse false, local
            // [30,10] and server [20]: 30 is taken from local, 20 from server, and 10 from the
            // tail loop.
            if (reverse) {
                if (localMessage.getTime() > serverMessage.getTime()) {
                    addLocalMessage = false;
                } else if (localMessage.getTime() <= serverMessage.getTime()) {
                    addLocalMessage = true;
                }
            } else {
                if (localMessage.getTime() < serverMessage.getTime()) {
                    addLocalMessage = false;
                } else if (localMessage.getTime() >= serverMessage.getTime()) {
                    addLocalMessage = true;
                }
            }

            if (addLocalMessage) {
                mergedMessageList.add(localMessage);
                localIndex++;
            } else {
                mergedMessageList.add(serverMessage);
                serverIndex++;
            }
        }

        //本地消息更多，直接加到末尾
        if (localIndex < localMessageList.size()) {
            // Once the server list is used up, the remaining local messages are appended in their
            // existing order, less those the server also returned, which are deleted as above.
            for (int i = localIndex; i < localMessageList.size(); i++) {
                // The tail loop keeps the same uuid filter as the main loop, so duplicates are
                // still deleted once the server list runs out.
                QChatMessage localMessage = localMessageList.get(i);
                if (serverUuidSet.contains(localMessage.getUuid())) {
                    deleteLocalMessage(localMessage);
                    continue;
                }
                mergedMessageList.add(localMessage);
            }
        }

        //服务器消息更多，直接加到末尾
        if (serverIndex < serverMessageList.size()) {
            // Server messages left after the loop need no uuid check, since duplicates are only
            // ever dropped from the local side.
            for (int i = serverIndex; i < serverMessageList.size(); i++) {
                mergedMessageList.add(serverMessageList.get(i));
            }
        }
        return mergedMessageList;
    }

    /**
     * Used only on the server list, giving hash lookups for the duplicate checks during merging.
     */
    private Set<String> collectUuids(List<QChatMessage> messageList) {
        Set<String> uuidSet = new HashSet<>();
        for (QChatMessage message : messageList) {
            String uuid = message.getUuid();
            if (!TextUtils.isEmpty(uuid)) {
                uuidSet.add(uuid);
            }
        }
        return uuidSet;
    }

    private List<QChatMessage> limitMessages(List<QChatMessage> messageList, Integer limit) {
        if (CollectionUtils.isEmpty(messageList)) {
            // An empty input yields Collections.emptyList(), which callers cannot add to.
            return Collections.emptyList();
        }
        if (limit == null || limit <= 0) {
            // A missing or non-positive limit falls back to 100. For example, 150 merged messages
            // with a limit of 0 are cut to the first 100.
            limit = 100;
        }
        if (messageList.size() > limit) {
            // subList returns a view backed by the merged list, not a copy.
            return messageList.subList(0, limit);
        }
        return messageList;
    }
}
