package com.netease.nimlib.sdk.qchat.model;

/**
 * A member currently in an RTC channel's room.
 */
public interface QChatRTCChannelOnlineMember {

    /**
     * Only the account id is exposed, with no nick or avatar.
     */
    String getAccid();
}
