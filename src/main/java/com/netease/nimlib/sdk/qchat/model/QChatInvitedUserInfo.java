package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatInviteApplyRecordStatus;

/**
 * One invited account of an invite record and how it answered.
 */
public interface QChatInvitedUserInfo {

    String getAccid();

    QChatInviteApplyRecordStatus getStatus();

    String getUpdatePostscript();

    /**
     * A boxed Long, unlike the primitive times elsewhere; check for null before unboxing.
     */
    Long getUpdateTime();
}
