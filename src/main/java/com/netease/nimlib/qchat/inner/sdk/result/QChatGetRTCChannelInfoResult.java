/*
 * Wraps the room info that QChatRTCChannelService.getRTCChannelRoomInfo completes with; the info
 * is set once in the constructor and returned by reference.
 */
package com.netease.nimlib.qchat.inner.sdk.result;

import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;

/**
 * The room info of an RTC channel.
 */
public class QChatGetRTCChannelInfoResult {

    private final QChatRTCChannelInfo channelInfo;

    public QChatGetRTCChannelInfoResult(QChatRTCChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public QChatRTCChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
