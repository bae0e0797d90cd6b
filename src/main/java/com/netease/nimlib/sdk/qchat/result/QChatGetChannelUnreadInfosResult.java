/*
 * Wraps unread info for the requested channels; the list set in the constructor is the one the
 * getter returns, with no copy or filtering.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.List;

/**
 * Unread info of the given channels.
 */
public class QChatGetChannelUnreadInfosResult {

    private final List<QChatUnreadInfo> unreadInfoList;

    public QChatGetChannelUnreadInfosResult(List<QChatUnreadInfo> unreadInfoList) {
        this.unreadInfoList = unreadInfoList;
    }

    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }
}
