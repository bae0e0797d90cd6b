package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

/**
 * Kicks this account's other logged-in clients, named by device id, as service 24 command 9.
 */
public class KickOtherClientsRequest extends BizMessage {

    private final List<String> deviceIds;

    public KickOtherClientsRequest(List<String> deviceIds) {
        // Keeps the caller's list itself, so changes made to it before packing are sent.
        this.deviceIds = deviceIds;
    }

    @Override
    public PacketBuilder packRequest() {
        // The body is the device id list alone; a null list goes out as an empty one.
        PacketBuilder builder = new PacketBuilder();
        PackHelper.writeList(builder, deviceIds);

        NimLog.logLine("************ QChatKickOtherClientsRequest begin ****************");
        // The log runs after the list is written and shows that same list.
        NimLog.logRequestParam(getServiceId(), getCommandId(), "deviceIds", deviceIds);
        NimLog.logLine("************ QChatKickOtherClientsRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 9;
    }
}
