package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * The push and do-not-disturb settings of the logged-in account.
 */
public interface QChatPushConfig {

    boolean isPushShowNoDetail();

    boolean isNoDisturbOpen();

    /**
     * The start and end of the do-not-disturb window are each split into hour and minute fields.
     */
    int getStartHour();

    int getStartMinute();

    int getEndHour();

    int getEndMinute();

    /**
     * Null when not set.
     */
    QChatPushMsgType getPushMsgType();
}
