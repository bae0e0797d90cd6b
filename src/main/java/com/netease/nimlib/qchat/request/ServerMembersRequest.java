/*
 * Looks up specific server members by joining each server id and account id pair into one string
 * and writing those strings as a list body. The list is built at pack time and logged even when
 * empty.
 */
package com.netease.nimlib.qchat.request;

import android.util.Pair;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.PacketBuilder;

import java.util.ArrayList;
import java.util.List;

public class ServerMembersRequest extends BizMessage {
    private final List<Pair<Long, String>> serverIdAccIdPairs;

    public ServerMembersRequest(List<Pair<Long, String>> serverIdAccIdPairs) {
        this.serverIdAccIdPairs = serverIdAccIdPairs;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder builder = new PacketBuilder();
        List<String> serverIdAccIdPairList = new ArrayList<>();
        if (this.serverIdAccIdPairs != null) {
            // String concatenation turns both parts into text, so a pair of 5 and abc becomes
            // 5|abc, and a null part appears as the word null.
            for (Pair<Long, String> pair : this.serverIdAccIdPairs) {
                // each entry is sent as "serverId|accid"
                serverIdAccIdPairList.add(pair.first + "|" + pair.second);
            }
            // A null input list skips writing, so the body has no list section, whereas an empty
            // input still reaches writeList.
            PackHelper.writeList(builder, serverIdAccIdPairList);
        }
        NimLog.log("************ QChatGetServerMembersRequest begin ****************");
        NimLog.logRequestField(getServiceId(), getCommandId(), "serverIdAccIdPairList", serverIdAccIdPairList);
        NimLog.log("************ QChatGetServerMembersRequest end ****************");
        return builder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x2e;
    }
}
