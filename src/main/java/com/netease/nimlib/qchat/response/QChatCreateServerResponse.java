/*
 * Decodes the reply to creating a server. One property packet is unpacked and kept raw for callers
 * of getProperty, and it is logged with the result code when a push packet is attached.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 创建服务器
 */
@ResponseId(serviceId = 24, commandId = "31")
public class QChatCreateServerResponse extends MessageEvent {

    /**
     * Left undecoded here; null until parseResponse runs.
     */
    private ProtoPacket property;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Unpacked first, so the log block prints the same packet that getProperty returns.
        property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatCreateServerResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatCreateServerResponse end ****************");
        }
        return null;
    }

    public ProtoPacket getProperty() {
        return property;
    }
}
