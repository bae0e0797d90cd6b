/*
 * Sends one server id as the sole body field and logs it between marker lines.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

public class LeaveServerRequest extends BizMessage {

    /**
     * Set once in the constructor and only read by pack.
     */
    private long serverId;

    public LeaveServerRequest(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public PacketBuilder pack() {

        PacketBuilder pb = new PacketBuilder();
        // The body is the raw long alone, with no packet wrapper around it, unlike the
        // property-based requests.
        pb.put(serverId);

        NimLog.logLine("************ QChatLeaveServerRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);

        NimLog.logLine("************ QChatLeaveServerRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 43;
    }

}
