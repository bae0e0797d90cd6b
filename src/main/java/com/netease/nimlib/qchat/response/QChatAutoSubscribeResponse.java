/*
 * Decodes the reply to an auto-subscribe request. One property packet is unpacked and kept
 * undecoded for callers, and only the result code is logged.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseId(serviceId = 25, commandId = "12")
public class QChatAutoSubscribeResponse extends MessageEvent {

    /**
     * Raw packet returned as is by getProperty; null before parsing.
     */
    private ProtoPacket property = null;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Unpacked before logging, though the log lines do not print it.
        property = PackHelper.unpackProperty(byteBuf);

        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatAutoSubscribeResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatAutoSubscribeResponse end ****************");
        }
        return null;
    }

    public ProtoPacket getProperty() {
        return property;
    }
}
