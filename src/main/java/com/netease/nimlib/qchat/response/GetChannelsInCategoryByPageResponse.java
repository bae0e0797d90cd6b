/*
 * Decodes one page of the channels in a category. The paging base class reads its header, and then
 * a count of channel property packets follows, each converted with QChatChannelImpl.fromPacket.
 * The raw packets are logged when a push packet is attached. getChannels returns the list built by
 * the latest parse.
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
 * 24-120
 * 分页获取分组下的频道列表
 */
@ResponseId(serviceId = 24, commandId = "120")
public class GetChannelsInCategoryByPageResponse extends PageResponse {

    /**
     * Null until a parse; each parse replaces it, so earlier pages are not accumulated here.
     */
    private List<QChatChannel> channels;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // Must precede readInt. Whatever the base class reads sits ahead of the channel count in
        // the body.
        super.parseResponse(body);

        // Zero produces an empty list. The loop reads one packet per counted entry and nothing
        // more.
        int size = body.readInt();
        channels = new ArrayList<>();
        // Used only by the log call; the converted channels are what callers get.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            channels.add(QChatChannelImpl.fromPacket(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetChannelsInCategoryByPageResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "channelList", props);
            NimLog.logLine("************ QChatGetChannelsInCategoryByPageResponse end ****************");
        }
        // Returns null; results come from getChannels.
        return null;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }
}
