package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

/**
 * The kind-specific data of an invite or apply record; cast it to the interface of the record's
 * kind.
 */
public interface QChatInviteApplyRecordData {
}
