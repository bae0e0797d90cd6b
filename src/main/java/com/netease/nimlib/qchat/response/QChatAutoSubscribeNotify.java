/*
 * Decodes a pushed auto-subscribe notice. Two property lists are read back to back from the
 * buffer: the first is kept as subscribe entries and the second as unsubscribe entries. Only the
 * result code is logged, not the list contents.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.List;

/**
 * 自动订阅通知
 */
@ResponseId(serviceId = 25, commandId = "13")
public class QChatAutoSubscribeNotify extends MessageEvent {

    /**
     * Both lists stay null until parseResponse runs.
     */
    private List<ProtoPacket> subscribeProperties = null;
    private List<ProtoPacket> unsubscribeProperties = null;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        // Order matters: both lists come from the same stream, so swapping these two calls would
        // swap subscribe and unsubscribe entries.
        subscribeProperties = PackHelper.unpackPropertyList(byteBuf);
        unsubscribeProperties = PackHelper.unpackPropertyList(byteBuf);

        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatAutoSubscribeNotify begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logLine("************ QChatAutoSubscribeNotify end ****************");
        }
        return null;
    }

    public List<ProtoPacket> getSubscribeProperties() {
        return subscribeProperties;
    }

    public List<ProtoPacket> getUnsubscribeProperties() {
        return unsubscribeProperties;
    }

}
