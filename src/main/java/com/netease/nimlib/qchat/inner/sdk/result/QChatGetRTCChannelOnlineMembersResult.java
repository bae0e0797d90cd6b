/*
 * Wraps the list that QChatRTCChannelService.getRTCChannelOnlineMembers completes with; the
 * constructor stores the list reference as given, so the getter returns that same list, or null if
 * null was passed in.
 */
package com.netease.nimlib.qchat.inner.sdk.result;

import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelOnlineMember;

import java.util.List;

/**
 * The members online in an RTC channel.
 */
public class QChatGetRTCChannelOnlineMembersResult {

    private final List<QChatRTCChannelOnlineMember> onlineMembers;

    public QChatGetRTCChannelOnlineMembersResult(List<QChatRTCChannelOnlineMember> onlineMembers) {
        this.onlineMembers = onlineMembers;
    }

    public List<QChatRTCChannelOnlineMember> getOnlineMembers() {
        return onlineMembers;
    }
}
