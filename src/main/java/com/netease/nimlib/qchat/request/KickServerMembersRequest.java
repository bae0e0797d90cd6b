/*
 * Builds a request that names one server id and a list of accounts, writes them in that order and
 * then logs both.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

public class KickServerMembersRequest extends BizMessage {

    private final long serverId;

    private final List<String> accids;

    /**
     * Both values are kept exactly as passed, and the list reference is read again when pack runs.
     */
    public KickServerMembersRequest(long serverId, List<String> accids) {
        this.serverId = serverId;
        this.accids = accids;
    }

    @Override
    public PacketBuilder pack() {

        PacketBuilder pb = new PacketBuilder();
        // The server id goes first in every case, so the body is never empty.
        pb.put(serverId);
        // A null account list leaves only the server id in the body. An empty list is still handed
        // to writeList as it is.
        if (accids != null) {
            PackHelper.writeList(pb, accids);
        }

        // Logging happens after the body is built, and logRequestParam receives the list itself,
        // which may be null.
        NimLog.logLine("************ QChatKickServerMembersRequest begin ****************");

        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequestParam(getServiceId(), getCommandId(), "accids", accids);

        NimLog.logLine("************ QChatKickServerMembersRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 42;
    }

}
