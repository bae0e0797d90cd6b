/*
 * Turns a reply to adding a member role into a QChatAddMemberRoleResult holding the returned
 * member role, and passes that result to callback.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.qchat.response.QChatAddMemberRoleResponse;
import com.netease.nimlib.sdk.qchat.result.QChatAddMemberRoleResult;

/**
 * 添加成员身份组响应处理
 */
public class AddMemberRoleResponseHandler extends QChatResponseHandler {

    @Override
    public void handle(MessageEvent responseEvent) {
        if (!responseEvent.isSuccess()) {
            // 失败回调
            callback(responseEvent, null);
            return;
        }

        // Only successful events get this far, and they must be QChatAddMemberRoleResponse or this
        // cast throws a ClassCastException.
        QChatAddMemberRoleResponse response = (QChatAddMemberRoleResponse) responseEvent;

        QChatAddMemberRoleResult ret = new QChatAddMemberRoleResult(response.getMemberRole());
        callback(responseEvent, ret);
    }
}
