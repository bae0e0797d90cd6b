package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

/**
 * Data of a record of generating an invite code.
 */
public interface QChatGenerateInviteCodeRecordData extends QChatInviteApplyRecordData {

    String getInviteCode();

    String getInvitePostscript();

    /**
     * Boxed; check for null before unboxing into an int.
     */
    Integer getInvitedUserCount();
}
