package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.inner.sdk.result.QChatGetRTCChannelOnlineMembersResult;
import com.netease.nimlib.qchat.response.GetRTCChannelOnlineRoomMembersResponse;

/**
 * Turns the online members of an RTC room into a QChatGetRTCChannelOnlineMembersResult; a failure
 * gives a null result.
 */
public class GetRTCChannelOnlineMembersHandler extends QChatResponseHandler {

    @Override
    public void processResponse(MessageEvent event) {
        // A failed event is still passed on, with a null result.
        if (!event.isSuccess()) {
            notifyResult(event, null);
            return;
        }
        // Only GetRTCChannelOnlineRoomMembersResponse may reach here; another type throws
        // ClassCastException.
        GetRTCChannelOnlineRoomMembersResponse response = (GetRTCChannelOnlineRoomMembersResponse) event;
        notifyResult(event, new QChatGetRTCChannelOnlineMembersResult(response.getOnlineMembers()));
    }
}
