package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

/**
 * Parameters of banning a member from a server; the ban/unban packet is told apart by this class.
 */
public class QChatBanServerMemberParam extends QChatUpdateServerMemberBanParam {

    public QChatBanServerMemberParam(long serverId, String targetAccid) {
        super(serverId, targetAccid);
    }

    /**
     * This is valid only for a positive server id and a target accid that is neither null nor
     * empty.
     */
    public boolean isValid() {
        return getServerId() > 0 && !TextUtils.isEmpty(getTargetAccid());
    }
}
