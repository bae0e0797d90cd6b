/*
 * Turns a list of (id, notification type) pairs into one ProtoPacket per pair and writes them as a
 * list, then logs the original pairs.
 */
package com.netease.nimlib.qchat.request;

import android.util.Pair;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.util.ArrayList;
import java.util.List;

public class MarkSystemNotificationsReadRequest extends BizMessage {

    private final List<Pair<Long, QChatSystemNotificationType>> pairList;

    public MarkSystemNotificationsReadRequest(List<Pair<Long, QChatSystemNotificationType>> pairList) {
        this.pairList = pairList;
    }

    @Override
    public PacketBuilder pack() {
        PacketBuilder pb = new PacketBuilder();
        // A null or empty list writes nothing, which leaves an empty body.
        if (pairList != null && pairList.size() > 0) {
            List<ProtoPacket> packets = new ArrayList<>(pairList.size());
            for (Pair<Long, QChatSystemNotificationType> pair : pairList) {
                ProtoPacket packet = new ProtoPacket();
                // A pair with a null first or second throws on unboxing or on getValue. The error
                // is printed and that pair is skipped, so the written list can be shorter than
                // pairList. For example, three pairs with one null type give two packets.
                try {
                    packet.put(13, pair.first.longValue());
                    packet.put(11, pair.second.getValue());
                    packets.add(packet);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            PackHelper.writeList(pb, packets);
        }

        NimLog.logLine("************ QChatMarkSystemNotificationsReadRequest begin ****************");

        // The log shows the input pairs, including any that were skipped above.
        NimLog.logRequestParam(getServiceId(), getCommandId(), "pairList", pairList);

        NimLog.logLine("************ QChatMarkSystemNotificationsReadRequest end ****************");
        return pb;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 28;
    }

}
