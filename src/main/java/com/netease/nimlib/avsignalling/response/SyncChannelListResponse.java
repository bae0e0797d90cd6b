/*
 * Turns service 15 command 14 responses into SyncChannelListEvent objects, one per channel, each
 * wrapping a ChannelFullInfo built from that channel's info and members, in the list type that
 * notifySyncChannelList takes.
 */
package com.netease.nimlib.avsignalling.response;

import com.netease.nimlib.avsignalling.model.ChannelInfo;
import com.netease.nimlib.avsignalling.parser.ChannelParser;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.avsignalling.event.SyncChannelListEvent;
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import java.util.ArrayList;

@ResponseId(serviceId = 15, commandIds = {"14#2"})
public class SyncChannelListResponse extends MessageEvent {

    private ArrayList<SyncChannelListEvent> events;

    @Override
    public Unpack unpackBody(Unpack unpacker) throws Exception {
        // On failure events stays null, so callers of getEvents() must handle null.
        if (!isSuccess()) {
            return null;
        }
        int channelCount = unpacker.readInt();
        // Capacity is the channel count, so a negative count makes the ArrayList constructor throw
        // IllegalArgumentException, while zero yields an empty list.
        events = new ArrayList<>(channelCount);
        for (int i = 0; i < channelCount; i++) {
            // Each packet carries both the channel info and its members, so both parsers read the
            // same property; a count of two reads two packets and adds two events in order.
            ProtoPacket property = PackHelper.readProperty(unpacker);
            ChannelInfo channelInfo = ChannelParser.parseChannelInfo(property);
            ArrayList<MemberInfo> members = ChannelParser.parseMembers(property);
            events.add(new SyncChannelListEvent(new ChannelFullInfo(channelInfo, members)));
        }
        return null;
    }

    public ArrayList<SyncChannelListEvent> getEvents() {
        return events;
    }
}
