package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 分页获取服务器内被封禁的成员
 */
public class QChatGetBannedServerMembersByPageRequest extends BizMessage {

    private final ProtoPacket packet;

    /**
     * Tags 1 and 2 are always sent. Tag 3 is sent only when limit is non-null, so the server
     * default applies otherwise.
     */
    public QChatGetBannedServerMembersByPageRequest(long serverId, long accid, Integer limit) {
        // The packet is built once here, so each packRequest call sends the same tags.
        packet = new ProtoPacket();
        packet.putLong(1, serverId);
        packet.putLong(2, accid);
        if (limit != null) {
            packet.putInt(3, limit.intValue());
        }
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 105;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder pack = new PacketBuilder();
        pack.put(packet);
        NimLog.logLine("************ QChatGetBannedServerMembersByPageRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", packet);
        NimLog.logLine("************ QChatGetBannedServerMembersByPageRequest end ****************");
        return pack;
    }
}
