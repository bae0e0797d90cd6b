/*
 * Queries super team members by account on service 21, command 32. The constructor turns each
 * account into a packet that holds the account and one shared time tag, and packRequest writes a
 * count followed by those packets.
 */
package com.netease.nimlib.superteam.request;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.util.CollectionUtils;

import java.util.List;

/**
 * 超级群成员信息查询请求
 */
public class SuperTeamMemberQueryRequest extends BizMessage {

    private List<ProtoPacket> members;

    public SuperTeamMemberQueryRequest(List<String> accounts, long now) {
        members = CollectionUtils.map(accounts, account -> buildMember(account, now));
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        // With no members nothing is written, not even a zero count.
        if (members != null && !members.isEmpty()) {
            packetBuilder.putSize(members.size());
            for (ProtoPacket packet : members) {
                packetBuilder.putProperty(packet);
            }
        }
        return packetBuilder;
    }

    private ProtoPacket buildMember(String account, long timeTag) {
        ProtoPacket packet = new ProtoPacket();

        // An empty account yields a packet with no fields here rather than being dropped.
        if (TextUtils.isEmpty(account)) {
            return packet;
        }

        // Negative tags are clamped; for example, -5 is sent as 0.
        timeTag = timeTag < 0 ? 0 : timeTag;
        packet.putInt(1, 2);
        //string accountId
        packet.putString(2, account);
        //int64 time_tag
        packet.putLong(3, timeTag);

        return packet;
    }

    public List<ProtoPacket> getMembers() {
        return members;
    }

    @Override
    public byte getServiceId() {
        return 21;
    }

    @Override
    public byte getCommandId() {
        return 32;
    }
}
