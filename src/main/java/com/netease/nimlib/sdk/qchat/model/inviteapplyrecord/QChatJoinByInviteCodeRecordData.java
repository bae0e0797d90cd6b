package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

/**
 * Data of a record of joining a server with an invite code.
 */
public interface QChatJoinByInviteCodeRecordData extends QChatInviteApplyRecordData {

    /**
     * The code used to join, as in QChatGenerateInviteCodeRecordData.getInviteCode.
     */
    String getInviteCode();

    String getUpdatePostscript();
}
