/*
 * Decodes the reply to a server join application, whose body is optional. A property is unpacked
 * and turned into an apply-info model only when bytes remain; otherwise the model stays null.
 * Logging runs after decoding and prints whatever property was read, which may be none.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatApplyServerMemberInfoImpl;

/**
 * 申请加入服务器
 */
@ResponseId(serviceId = 24, commandId = "39")
public class QChatApplyServerJoinResponse extends MessageEvent {

    /**
     * Null when the reply body is empty, so callers of getApplyServerMemberInfo must allow for
     * null.
     */
    private QChatApplyServerMemberInfoImpl applyServerMemberInfo;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        ProtoPacket property = null;
        // The available() check keeps unpackProperty from being called on an empty body.
        if (byteBuf.available() > 0) {
            property = PackHelper.unpackProperty(byteBuf);
            applyServerMemberInfo = QChatApplyServerMemberInfoImpl.fromPacket(property);
        }

        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatApplyServerJoinResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "applyServerMemberInfo", property);
            NimLog.logLine("************ QChatApplyServerJoinResponse end ****************");
        }
        return null;
    }

    public QChatApplyServerMemberInfoImpl getApplyServerMemberInfo() {
        return applyServerMemberInfo;
    }

}
