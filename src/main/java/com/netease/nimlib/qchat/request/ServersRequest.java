/*
 * Requests servers by id by writing the id list directly as the body through PackHelper.writeList,
 * with no property block, then logging the list.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.List;

public class ServersRequest extends BizMessage {
    private List<Long> serverIds;

    public ServersRequest(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        // A null list writes nothing and leaves an empty body, while the log still records the
        // null. The list is read at packing time, so changes made to it before packRequest are
        // sent.
        if (this.serverIds != null) {
            PackHelper.writeList(builder, this.serverIds);
        }
        NimLog.log("************ QChatGetServersRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "serverIds", this.serverIds);
        NimLog.log("************ QChatGetServersRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x22;
    }
}
