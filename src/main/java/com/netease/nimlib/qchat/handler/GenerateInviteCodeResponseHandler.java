/*
 * Decodes a successful invite-code reply field by field into a QChatGenerateInviteCodeResult and
 * passes it to callback. A failed reply, or a successful event of an unexpected type, reaches
 * callback with a null result.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.response.QChatGenerateInviteCodeResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGenerateInviteCodeResult;

/**
 * 生成邀请码回包处理器
 */
public class GenerateInviteCodeResponseHandler extends QChatResponseHandler {
    @Override
    public void handle(MessageEvent responseEvent) {

        if (!responseEvent.isSuccess()) {
            callback(responseEvent, null);
            return;
        }

        // A type mismatch is reported through callback here instead of letting a cast throw.
        if (!(responseEvent instanceof QChatGenerateInviteCodeResponse)) {
            callback(responseEvent, null);
            return;
        }

        QChatGenerateInviteCodeResponse bizResp = (QChatGenerateInviteCodeResponse) responseEvent;
        ProtoPacket property = bizResp.getProperty();

        // Fields 1 to 4 of the property are read as server id, code length, code text and
        // timestamp, in that order, and are passed to the result constructor in the same order.
        long serverId = property.getLong(1);
        long inviteCodeLength = property.getLong(2);
        String inviteCode = property.getString(3);
        long timestamp = property.getLong(4);

        QChatGenerateInviteCodeResult result = new QChatGenerateInviteCodeResult(serverId, inviteCodeLength, inviteCode, timestamp);

        callback(responseEvent, result);
    }
}
