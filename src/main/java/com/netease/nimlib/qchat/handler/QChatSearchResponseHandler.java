package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.qchat.model.QChatChannelMemberImpl;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.qchat.protocol.response.QChatSearchChannelByPageResponse;
import com.netease.nimlib.qchat.protocol.response.QChatSearchChannelMembersResponse;
import com.netease.nimlib.qchat.protocol.response.QChatSearchServerByPageResponse;
import com.netease.nimlib.qchat.protocol.response.QChatSearchServerMemberByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatSearchChannelByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchChannelMembersResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;
import com.netease.nimlib.util.CollectionUtils;

import java.util.ArrayList;

/**
 * QChat 搜索响应通用处理
 */
public class QChatSearchResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        // A failed response is always answered with a null result, whatever its type, so the
        // caller is never left waiting.
        if (!response.isSuccess()) {
            notifyResult(response, null);
        } else if (response instanceof QChatSearchServerByPageResponse) {
            handleServerSearch((QChatSearchServerByPageResponse) response);
        } else if (response instanceof QChatSearchServerMemberByPageResponse) {
            handleServerMemberSearch((QChatSearchServerMemberByPageResponse) response);
        } else if (response instanceof QChatSearchChannelMembersResponse) {
            handleChannelMemberSearch((QChatSearchChannelMembersResponse) response);
        } else if (response instanceof QChatSearchChannelByPageResponse) {
            handleChannelSearch((QChatSearchChannelByPageResponse) response);
        } else {
            // An unknown response type is still answered, with a null result, rather than dropped.
            notifyResult(response, null);
        }
    }

    /**
     * 处理服务器搜索结果
     *
     * @param response 响应
     */
    private void handleServerSearch(QChatSearchServerByPageResponse response) {
        // The true flag and the null check in the lambda together decide how null packets are
        // treated. A null entry maps to null instead of reaching fromPacket.
        ArrayList<QChatServerImpl> list = CollectionUtils.convert(response.getServers(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatServerImpl.fromPacket(data);
        });
        // Server and channel searches pass on the paging state (hasMore, next time tag, cursor) so
        // the caller can ask for the next page. Member searches carry only the list.
        notifyResult(response, new QChatSearchServerByPageResult(response.hasMore(), response.getNextTimeTag(), response.getCursor(), list));
    }

    /**
     * 处理搜索服务器成员的结果
     *
     * @param response 响应
     */
    private void handleServerMemberSearch(QChatSearchServerMemberByPageResponse response) {
        ArrayList<QChatServerMemberImpl> list = CollectionUtils.convert(response.getMembers(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatServerMemberImpl.fromPacket(data);
        });
        notifyResult(response, new QChatSearchServerMemberByPageResult(list));
    }

    /**
     * 处理搜索频道成员的结果
     *
     * @param response 响应
     */
    private void handleChannelMemberSearch(QChatSearchChannelMembersResponse response) {
        ArrayList<QChatChannelMemberImpl> list = CollectionUtils.convert(response.getMembers(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatChannelMemberImpl.fromPacket(data);
        });
        notifyResult(response, new QChatSearchChannelMembersResult(list));
    }

    /**
     * 处理搜索频道的结果
     *
     * @param response 响应
     */
    private void handleChannelSearch(QChatSearchChannelByPageResponse response) {
        ArrayList<QChatChannelImpl> list = CollectionUtils.convert(response.getChannels(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatChannelImpl.fromPacket(data);
        });
        notifyResult(response, new QChatSearchChannelByPageResult(response.hasMore(), response.getNextTimeTag(), response.getCursor(), list));
    }
}
