/*
 * Collects account ids from a list of member role records. parseResponse reads a count, then that
 * many property packets. Each one is decoded with QChatMemberRoleImpl.fromProperty and reduced to
 * its accid. The resulting id list is logged when a push packet is attached, and getAccids returns
 * it.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatMemberRoleImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 24-79
 * 获取多个身份组添加的有效accids
 */
@ResponseId(serviceId = 24, commandId = "79")
public class GetExistingAccidsOfMemberRolesResponse extends MessageEvent {

    /**
     * Null before a parse; afterwards one accid per packet, in the order received.
     */
    private List<String> accids;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        // The body opens with the count; a count of 0 leaves the list empty.
        int size = body.readInt();
        accids = new ArrayList<>();
        for(int i = 0; i < size; i++) {
            ProtoPacket prop = PackHelper.unpackProperty(body);
            // Only getAccid is used from the decoded object; the rest of the member role is
            // dropped.
            QChatMemberRoleImpl memberRole = QChatMemberRoleImpl.fromProperty(prop);
            accids.add(memberRole.getAccid());
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetExistingAccidsOfMemberRolesResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            // Logs the extracted ids rather than raw packets.
            NimLog.logList(pushPacket.getServiceId(), pushPacket.getCommandId(), "accidList", accids);
            NimLog.logLine("************ QChatGetExistingAccidsOfMemberRolesResponse end ****************");
        }
        // Returns null; the ids are read via getAccids.
        return null;
    }

    public List<String> getAccids() {
        return accids;
    }
}
