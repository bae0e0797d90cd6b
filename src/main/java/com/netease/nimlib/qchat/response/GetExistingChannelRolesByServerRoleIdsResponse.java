/*
 * Decodes the channel roles that already exist for a set of server role ids. parseResponse reads a
 * count and then that many property packets, converting each with
 * QChatChannelRoleImpl.fromProperty. It keeps the raw packets so they can be logged when a push
 * packet is attached. getRoles returns the decoded list.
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
 * 24-78
 * 根据服务器身份组id获取已存在的频道身份组
 */
@ResponseId(serviceId = 24, commandId = "78")
public class GetExistingChannelRolesByServerRoleIdsResponse extends MessageEvent {

    /**
     * Null until a parse; each parse builds a fresh list in wire order.
     */
    private List<QChatChannelRole> roles;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The body begins with the count. A count of 0 yields an empty list, and no packets are
        // read.
        int size = body.readInt();
        roles = new ArrayList<>();
        // Raw packets used only for the log output.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            roles.add(QChatChannelRoleImpl.fromProperty(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetExistingChannelRolesByServerRoleIdsResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "roleList", props);
            NimLog.logLine("************ QChatGetExistingChannelRolesByServerRoleIdsResponse end ****************");
        }
        // Returns null; callers read the result from getRoles.
        return null;
    }

    public List<QChatChannelRole> getRoles() {
        return roles;
    }
}
