/*
 * Collects account ids from a list of server role member records. parseResponse reads a count and
 * that many property packets. It decodes each with QChatServerRoleMemberImpl.fromPacket and keeps
 * only its accid. The id list is logged when a push packet is attached, and getAccids returns it.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatServerRoleMemberImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-81
 * 获取身份组添加的有效accids
 */
@ResponseId(serviceId = 24, commandId = "81")
public class GetExistingAccidsInServerRoleResponse extends MessageEvent {

    /**
     * One entry per packet, in wire order; duplicates in the body are kept as they come.
     */
    private List<String> accids;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // Count comes first; zero yields an empty list.
        int size = body.readInt();
        accids = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket prop = PackHelper.unpackProperty(body);
            // Each packet is fully decoded into a member object, but only its accid is stored.
            QChatServerRoleMemberImpl roleMember = QChatServerRoleMemberImpl.fromPacket(prop);
            accids.add(roleMember.getAccid());
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetExistingAccidsInServerRoleResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            // The account ids themselves are logged, since no raw packet list is kept in this
            // response.
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "accidList", accids);
            NimLog.logLine("************ QChatGetExistingAccidsInServerRoleResponse end ****************");
        }
        // Returns null; callers use getAccids.
        return null;
    }

    public List<String> getAccids() {
        return accids;
    }
}
