package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordType;
import com.netease.nimlib.sdk.qchat.model.inviteapplyrecord.QChatInviteApplyRecordData;

/**
 * A record of an invite to, or an apply for, a server.
 */
public interface QChatInviteApplyRecord {

    String getAccid();

    /**
     * Tells which QChatInviteApplyRecordData subinterface getData can be cast to.
     */
    QChatInviteApplyRecordType getType();

    long getServerId();

    QChatInviteApplyRecordStatus getStatus();

    long getRequestId();

    long getCreateTime();

    long getUpdateTime();

    long getExpireTime();

    /**
     * The data of the record's kind; null when the record carries none.
     */
    QChatInviteApplyRecordData getData();

    /**
     * The record's own id, a separate value from getRequestId.
     */
    long getRecordId();
}
