/*
 * Packs a list of channel ids with PackHelper.packLongList into a service 24, command 51 packet,
 * and logs the list before returning.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

public class GetChannelsRequest extends BizMessage {


    /**
     * Kept by reference and read only when packRequest runs.
     */
    private final List<Long> channelIds;

    public GetChannelsRequest(List<Long> channelIds) {
        this.channelIds = channelIds;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // A null list writes nothing and leaves the packet body empty; an empty list is still
        // passed to packLongList.
        if (channelIds != null) {
            PackHelper.packLongList(packet, channelIds);
        }


        NimLog.logSection("************ QChatGetChannelsRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "channelIds", channelIds);
        NimLog.logSection("************ QChatGetChannelsRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 51;
    }
}
