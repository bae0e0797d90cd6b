/*
 * Decodes one page of channels. The paging base class reads its header from the body first. Then a
 * count and that many property packets follow, each converted with QChatChannelImpl.fromPacket.
 * The raw packets go to the log when a push packet is attached, and getChannels returns the
 * channels from the last parse.
 */
package com.netease.nimlib.qchat.response;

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
 * 24-52
 * 分页获取频道列表
 */
@ResponseId(serviceId = 24, commandId = "52")
public class GetChannelsByPageResponse extends PageResponse {

    /**
     * Rebuilt from scratch on each parse; null before the first one.
     */
    private List<QChatChannel> channels;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // Runs first because the body is read sequentially. The base class's page fields precede
        // the channel count on the wire.
        super.parseResponse(body);

        // For example, a count of 3 means exactly three property packets follow. Each one is
        // unpacked and converted in turn.
        int size = body.readInt();
        channels = new ArrayList<>();
        // Raw packets kept only to be logged.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            channels.add(QChatChannelImpl.fromPacket(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetChannelsByPageResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "channelList", props);
            NimLog.logLine("************ QChatGetChannelsByPageResponse end ****************");
        }
        // Returns null; the page contents are read via getChannels.
        return null;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }
}
