package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.qchat.model.QChatApplyServerMemberInfoImpl;

/**
 * Result of applying to join a server.
 */
public class QChatApplyServerJoinResult {

    /**
     * Null when the reply carried no apply info.
     */
    private final QChatApplyServerMemberInfoImpl applyServerMemberInfo;

    /**
     * There is no null check here, so a reply without apply info gives a null getter result.
     */
    public QChatApplyServerJoinResult(QChatApplyServerMemberInfoImpl applyServerMemberInfo) {
        this.applyServerMemberInfo = applyServerMemberInfo;
    }

    public QChatApplyServerMemberInfoImpl getApplyServerMemberInfo() {
        return applyServerMemberInfo;
    }
}
