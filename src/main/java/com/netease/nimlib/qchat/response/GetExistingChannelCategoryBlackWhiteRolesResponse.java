/*
 * Decodes the server roles on a channel category's black or white list. parseResponse reads a
 * count and that many property packets, turning each into a QChatServerRole with
 * QChatServerRoleImpl.fromProperty. The raw packets are logged when a push packet is attached.
 * getRoles returns the list from the latest parse.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-117
 * 获取频道分组黑白名单身份组
 */
@ResponseId(serviceId = 24, commandId = "117")
public class GetExistingChannelCategoryBlackWhiteRolesResponse extends MessageEvent {

    /**
     * Holds server roles, not channel roles. It is null before the first parse and in wire order
     * after it.
     */
    private List<QChatServerRole> roles;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The count is the first value in the body; zero gives an empty list.
        int size = body.readInt();
        roles = new ArrayList<>();
        // Kept only for the log call below.
        List<ProtoPacket> props = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket p = PackHelper.unpackProperty(body);
            props.add(p);
            roles.add(QChatServerRoleImpl.fromProperty(p));
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteRolesResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "roleList", props);
            NimLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteRolesResponse end ****************");
        }
        // Returns null; read the decoded roles with getRoles.
        return null;
    }

    public List<QChatServerRole> getRoles() {
        return roles;
    }
}
