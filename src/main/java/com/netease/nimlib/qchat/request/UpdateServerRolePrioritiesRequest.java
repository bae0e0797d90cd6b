/*
 * Sets priorities for several server roles at once by writing the server id, the number of
 * entries, and then one small property per role. For example, server 5 with the map {10→1, 11→2}
 * gives 5, a count of 2, a property with tag 2=10 and tag 7=1, and another with tag 2=11 and tag
 * 7=2.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateServerRolePrioritiesParam;

import java.util.Map;

/**
 * 服务器角色调整优先级请求
 */
public class UpdateServerRolePrioritiesRequest extends BizMessage {

    private final QChatUpdateServerRolePrioritiesParam param;

    public UpdateServerRolePrioritiesRequest(QChatUpdateServerRolePrioritiesParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder builder = new PacketBuilder();
        builder.putLong(param.getServerId());
        // The map is read twice, once for the count and once for the loop, so it must be non-null
        // and unchanged in between for the count to match the entries written.
        builder.putSize(param.getRoleIdPriorityMap().size());

        // Entries are written in the map's own iteration order; no sorting happens here.
        for (Map.Entry<Long, Long> entry : param.getRoleIdPriorityMap().entrySet()) {
            ProtoPacket rolePriorityProperty = new ProtoPacket();
            rolePriorityProperty.put(2, entry.getKey());
            rolePriorityProperty.put(7, entry.getValue());
            builder.putProperty(rolePriorityProperty);
        }

        NimLog.log("************ QChatUpdateServerRolePrioritiesRequest begin ****************");
        // Logs the param's toString() instead of the individual fields.
        NimLog.logRequest(getServiceType(), getCommandId(), param.toString());
        NimLog.log("************ QChatUpdateServerRolePrioritiesRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 80;
    }
}
