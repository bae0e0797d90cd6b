/*
 * Decodes a plain, unpaged list of channels. The body starts directly with a count, followed by
 * that many property packets, each turned into a QChatChannel by QChatChannelImpl.fromPacket. The
 * raw packets are logged when a push packet is attached. getChannels exposes the result of the
 * last parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-51
 * 获取频道列表
 */
@ResponseId(serviceId = 24, commandId = "51")
public class GetChannelsResponse extends MessageEvent {

    /**
     * Null before parseResponse; afterwards holds one channel per packet, in wire order.
     */
    private List<QChatChannel> channels;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // Unlike the paged variants, no header is read first, so the count is the first value in
        // the body.
        int size = body.readInt();
        channels = new ArrayList<>();
        // Raw packets retained only for the log output.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            channels.add(QChatChannelImpl.fromPacket(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetChannelsResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "channelList", props);
            NimLog.logLine("************ QChatGetChannelsResponse end ****************");
        }
        // Returns null; the decoded channels are read through getChannels.
        return null;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }
}
