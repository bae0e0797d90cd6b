/*
 * Decodes a reply that lists the user's push configs: an int count, then that many property
 * packets, each converted through QChatUserPushConfigImpl.fromPacket. Results keep arrival order
 * and are read through getUserPushConfigs after parse, and the raw packets are logged when a
 * header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatUserPushConfigImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

import java.util.ArrayList;
import java.util.List;

@ResponseId(serviceId = 24, commandId = "107")
public class QChatGetUserPushConfigsResponse extends MessageEvent{

    /**
     * An empty list when the count is zero; null before parse.
     */
    private List<QChatUserPushConfig> userPushConfigs;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        int count = unpack.popInt();
        userPushConfigs = new ArrayList<>();
        // Raw packets are kept only for the log call.
        List<ProtoPacket> propList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ProtoPacket packet = PackHelper.unpackProperty(unpack);
            propList.add(packet);
            userPushConfigs.add(QChatUserPushConfigImpl.fromPacket(packet));
        }
        PacketHeader responsePacket = getHeader();
        if (responsePacket != null) {
            NimLog.logLine("************ QChatGetUserPushConfigsResponse begin ****************");
            NimLog.logInfo(responsePacket.getServiceId(), responsePacket.getCommandId(), "code = " + getResCode());
            NimLog.logObject(responsePacket.getServiceId(), responsePacket.getCommandId(), "userPushConfigs", propList);
            NimLog.logLine("************ QChatGetUserPushConfigsResponse end ****************");
        }
        // Returns null; the configs stay in the field.
        return null;
    }

    public List<QChatUserPushConfig> getUserPushConfigs() {
        return userPushConfigs;
    }
}
