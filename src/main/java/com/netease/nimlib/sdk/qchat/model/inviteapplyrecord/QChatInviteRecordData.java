package com.netease.nimlib.sdk.qchat.model.inviteapplyrecord;

import com.netease.nimlib.sdk.qchat.model.QChatInvitedUserInfo;

import java.util.List;

/**
 * Data of a record of inviting accounts to a server.
 */
public interface QChatInviteRecordData extends QChatInviteApplyRecordData {

    String getInvitePostscript();

    /**
     * A boxed count kept apart from getInvitedUsers; check it for null.
     */
    Integer getInvitedUserCount();

    List<QChatInvitedUserInfo> getInvitedUsers();
}
