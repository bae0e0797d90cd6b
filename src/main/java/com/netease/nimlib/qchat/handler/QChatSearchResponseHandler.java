/*
 * Turns the reply to any of five QChat search requests into its typed result for the caller.
 * handleResponse picks a branch by the runtime type of the response; four branches map the raw
 * packet list into model objects with CollectionUtils.map, while the message branch passes its
 * list through as is. The server, channel and message results also carry the has-more flag, time
 * tag and cursor for paging, whereas the two member results carry the list alone.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.qchat.model.QChatChannelMemberImpl;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.qchat.response.QChatSearchChannelResponse;
import com.netease.nimlib.qchat.response.QChatSearchChannelMembersResponse;
import com.netease.nimlib.qchat.response.QChatSearchServerResponse;
import com.netease.nimlib.qchat.response.QChatSearchServerMemberResponse;
import com.netease.nimlib.qchat.response.QChatSearchMsgByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatSearchMsgByPageResult;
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
        // A failure reports null before any type test, so no branch runs on a failed reply.
        if (!response.isSuccess()) {
            notifyResult(response, null);
        } else if (response instanceof QChatSearchServerResponse) {
            handleServerSearch((QChatSearchServerResponse) response);
        } else if (response instanceof QChatSearchServerMemberResponse) {
            handleServerMemberSearch((QChatSearchServerMemberResponse) response);
        } else if (response instanceof QChatSearchChannelMembersResponse) {
            handleChannelMemberSearch((QChatSearchChannelMembersResponse) response);
        } else if (response instanceof QChatSearchChannelResponse) {
            handleChannelSearch((QChatSearchChannelResponse) response);
        } else if (response instanceof QChatSearchMsgByPageResponse) {
            handleMsgSearch((QChatSearchMsgByPageResponse) response);
        } else {
            // A successful reply of an unknown type still completes the call, with a null result.
            notifyResult(response, null);
        }
    }

    /**
     * 处理服务器搜索结果
     *
     * @param response 响应
     */
    private void handleServerSearch(QChatSearchServerResponse response) {
        // The mapper returns null for a null entry instead of calling fromPacket on it; the true
        // flag is passed to CollectionUtils.map as it stands.
        ArrayList<QChatServerImpl> list = CollectionUtils.map(response.getServerList(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatServerImpl.fromPacket(data);
        });
        // The paging state goes to the caller with the page: the has-more flag, the time tag and
        // the cursor for the next call.
        notifyResult(response, new QChatSearchServerByPageResult(response.isHasMore(), response.getTimeTag(), response.getCursor(), list));
    }

    /**
     * 处理搜索服务器成员的结果
     *
     * @param response 响应
     */
    private void handleServerMemberSearch(QChatSearchServerMemberResponse response) {
        ArrayList<QChatServerMemberImpl> list = CollectionUtils.map(response.getMemberList(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatServerMemberImpl.fromPacket(data);
        });
        // Unlike the server search, no paging state is passed on; the result holds only the mapped
        // members.
        notifyResult(response, new QChatSearchServerMemberByPageResult(list));
    }

    /**
     * 处理搜索频道成员的结果
     *
     * @param response 响应
     */
    private void handleChannelMemberSearch(QChatSearchChannelMembersResponse response) {
        ArrayList<QChatChannelMemberImpl> list = CollectionUtils.map(response.getMemberList(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatChannelMemberImpl.fromPacket(data);
        });
        // Channel members also get a list-only result, with no has-more flag, time tag or cursor.
        notifyResult(response, new QChatSearchChannelMembersResult(list));
    }

    /**
     * 处理搜索频道的结果
     *
     * @param response 响应
     */
    private void handleChannelSearch(QChatSearchChannelResponse response) {
        ArrayList<QChatChannelImpl> list = CollectionUtils.map(response.getChannelList(), true, data -> {
            if (data == null) {
                return null;
            }
            return QChatChannelImpl.fromPacket(data);
        });
        // Channels get the same paging fields as servers: has-more flag, time tag and cursor with
        // the mapped list.
        notifyResult(response, new QChatSearchChannelByPageResult(response.isHasMore(), response.getTimeTag(), response.getCursor(), list));
    }

    /**
     * Message search: the messages of the page with its paging state and cursor.
     */
    private void handleMsgSearch(QChatSearchMsgByPageResponse response) {
        // Messages are not converted here; the list from the response goes straight into the
        // result.
        notifyResult(response, new QChatSearchMsgByPageResult(response.isHasMore(), response.getTimeTag(), response.getCursor(), response.getMessageList()));
    }
}
