/*
 * Decodes a list of channel roles from a response body. parseResponse reads a count and then that
 * many property packets, converting each with QChatChannelRoleImpl.fromProperty in wire order. The
 * raw packets are logged when a push packet is attached. getRoles hands back the list built by the
 * last parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatChannelRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-68
 * 获取频道身份组列表
 */
@ResponseId(serviceId = 24, commandId = "68")
public class GetChannelRolesResponse extends MessageEvent {

    /**
     * Null until parseResponse runs; then holds the roles in the same order as the packets on the
     * wire.
     */
    private List<QChatChannelRole> roles;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // There is no paging header here, so the count is the first value in the body. Zero yields
        // an empty list.
        int size = body.readInt();
        roles = new ArrayList<>();
        // Copies of the packets exist only for the log call below.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            roles.add(QChatChannelRoleImpl.fromProperty(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetChannelRolesResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "roleList", props);
            NimLog.logLine("************ QChatGetChannelRolesResponse end ****************");
        }
        // Returns null; callers read the result through getRoles.
        return null;
    }

    public List<QChatChannelRole> getRoles() {
        return roles;
    }
}
