package com.netease.nimlib.sdk.qchat.param;

/**
 * Lifts the ban on a server member.
 */
public class QChatUnbanServerMemberParam extends QChatUpdateServerMemberBanParam {

    /**
     * Adds no fields; the remark, validity check and toString all come from the base class.
     */
    public QChatUnbanServerMemberParam(long serverId, String targetAccid) {
        super(serverId, targetAccid);
    }
}
