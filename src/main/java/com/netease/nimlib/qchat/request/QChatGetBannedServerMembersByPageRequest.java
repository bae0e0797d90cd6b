/*
 * Requests one page of banned server members. The constructor encodes the server id, time tag and
 * optional limit into tags 1 to 3. packRequest only wraps and logs that fixed property.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

/**
 * 分页获取服务器内被封禁的成员
 */
public class QChatGetBannedServerMembersByPageRequest extends BizMessage {

    /**
     * Private and written only in the constructor, so its tags cannot change after construction.
     */
    private final ProtoPacket property;

    public QChatGetBannedServerMembersByPageRequest(long serverId, long timeTag, Integer limit) {
        // The property is built once here, so each packRequest call sends the same tags.
        property = new ProtoPacket();
        property.putLong(1, serverId);
        property.putLong(2, timeTag);
        // A null limit leaves tag 3 out entirely instead of sending 0. Otherwise the Integer is
        // unboxed.
        if (limit != null) {
            property.putInt(3, limit.intValue());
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
        PacketBuilder builder = new PacketBuilder();
        // The stored property is added as is, so repeated calls send the same tags that the
        // constructor wrote.
        builder.put(property);
        NimLog.logLine("************ QChatGetBannedServerMembersByPageRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", property);
        NimLog.logLine("************ QChatGetBannedServerMembersByPageRequest end ****************");
        return builder;
    }
}
