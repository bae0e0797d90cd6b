/*
 * Decodes successful responses for service 15 commands 1, 2, 4, 15, 16 and 17 into channel info,
 * an optional member list and an optional state, which the signalling service reads after casting.
 * Parsing is skipped on failure, so every field then keeps its default.
 */
package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.avsignalling.model.ChannelInfo;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;

/**
 * 频道创建回应
 */
@ResponseId(serviceId = 15, commandIds = {"1#2", "2#2", "4#2", "15#2", "16#2", "17#2"})
public class CreateChannelResponse extends MessageEvent {

    private ChannelInfo channelInfo;

    private ArrayList<MemberInfo> members;

    // -1 means no state was reported; it stays -1 for failed responses and for commands other than
    // 16 and 17.
    private int state = -1;

    @Override
    public Unpack unpackBody(Unpack unpacker) throws Exception {
        if (isSuccess()) {
            ProtoPacket property = PackHelper.readProperty(unpacker);
            PacketHeader header = getHeader();
            // Logging is skipped when there is no header and does not affect parsing.
            if (header != null) {
                NimLog.logLine("************ CreateChannelResponse begin ****************");
                NimLog.logResponse(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
                NimLog.logResponse(header.getServiceId(), header.getCommandId(), "property", property);
                NimLog.logLine("************ CreateChannelResponse end ****************");
            }
            channelInfo = ChannelParser.parseChannelInfo(property);
            // Command 1 is the only listed command whose members are not parsed, so getMembers()
            // stays null for it.
            if (getCommandId() == 2 || getCommandId() == 4 || getCommandId() == 15
                    || getCommandId() == 16 || getCommandId() == 17) {
                members = ChannelParser.parseMembers(property);
            }
            // State needs both command 16 or 17 and a STATE property; a command 16 response
            // without that property keeps -1.
            if ((getCommandId() == 16 || getCommandId() == 17) && property.has(ChannelParser.STATE)) {
                state = property.getInteger(ChannelParser.STATE);
            }
        }
        return null;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public ArrayList<MemberInfo> getMembers() {
        return members;
    }

    public int getState() {
        return state;
    }
}
