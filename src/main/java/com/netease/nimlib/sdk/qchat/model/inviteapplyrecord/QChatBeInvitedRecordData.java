package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

/**
 * Data of a record of being invited to a server.
 */
public interface QChatBeInvitedRecordData extends QChatInviteApplyRecordData {

    /**
     * Two separate notes: one sent with the invite and one with its update.
     */
    String getInvitePostscript();

    String getUpdatePostscript();
}
