/*
 * Requests the black or white list entries of given accounts in a channel. packRequest writes the
 * server id, channel id and list type value into tags 1 to 3. It then writes the accid list as one
 * JSON array string into tag 4. Its service and command pair, 24 and 59, matches
 * QChatGetChannelBlackWhiteMembersResponse.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelBlackWhiteMembersParam;

import org.json.JSONArray;

/**
 * 获取频道黑/白名单成员列表
 */
public class QChatGetChannelBlackWhiteMembersRequest extends BizMessage {

    private final QChatGetExistingChannelBlackWhiteMembersParam param;

    public QChatGetChannelBlackWhiteMembersRequest(QChatGetExistingChannelBlackWhiteMembersParam param) {
        this.param = param;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 59;
    }

    @Override
    public PacketBuilder packRequest() {
        ProtoPacket proto = new ProtoPacket();
        proto.putLong(1, param.getServerId());
        proto.putLong(2, param.getChannelId());
        proto.putInt(3, param.getType().getValue());

        // getAccids must return a non-null list, or the for-each throws. An empty list sends "[]".
        // For accids "a" and "b", tag 4 holds ["a","b"].
        JSONArray array = new JSONArray();
        for (String accid : param.getAccids()) {
            array.put(accid);
        }
        proto.putString(4, array.toString());

        PacketBuilder packet = new PacketBuilder();
        packet.put(proto);
        NimLog.logLine("************ QChatGetChannelBlackWhiteMembersRequest begin ****************");
        NimLog.logProperty(getServiceId(), getCommandId(), "property", proto);
        NimLog.logLine("************ QChatGetChannelBlackWhiteMembersRequest end ****************");
        return packet;
    }
}
