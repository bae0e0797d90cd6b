package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

/**
 * Data of a record of applying to join a server.
 */
public interface QChatApplyRecordData extends QChatInviteApplyRecordData {

    String getApplyPostscript();

    /**
     * The account that accepted or rejected the apply.
     */
    String getUpdateAccid();

    /**
     * The note left by the account returned from getUpdateAccid.
     */
    String getUpdatePostscript();
}
