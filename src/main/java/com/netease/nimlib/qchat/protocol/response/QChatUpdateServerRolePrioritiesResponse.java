/*
 * Decodes a service 24, command 80 reply made of a count followed by that many property packets.
 * Each packet is turned into a server role, and its role id and priority are collected into a map
 * exposed by getRolePriorities. Logging of the result code and the finished map happens only after
 * parsing and only when a header exists.
 */
package com.netease.nimlib.qchat.protocol.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.HashMap;
import java.util.Map;

@ResponseId(serviceId = 24, commandId = "80")
public class QChatUpdateServerRolePrioritiesResponse extends MessageEvent {

    /**
     * Maps role id to priority. It is null until unpackBody runs, then replaced by a new map on
     * each call.
     */
    private Map<Long, Long> rolePriorities;

    @Override
    public Unpack unpackBody(Unpack packet) throws Exception {
        // A fresh map per call keeps entries from an earlier unpack out of the new result.
        rolePriorities = new HashMap<>();
        // The count comes first in the body. If it is zero or negative the loop never runs and the
        // map stays empty.
        int count = packet.readInt();
        // Each iteration consumes exactly one property packet from the stream, in order.
        for (int i = 0; i < count; i++) {
            QChatServerRole role = QChatServerRoleImpl.fromProperty(PackHelper.unpackProperty(packet));
            // A repeated role id overwrites the earlier entry. For example, roles 5 with priority
            // 1 and 5 with priority 3 leave {5=3}.
            rolePriorities.put(role.getRoleId(), role.getPriority());
        }

        // Logging happens after the loop, so it prints the complete map. Roles 5 with priority 1
        // and 9 with priority 2 are logged as {5=1, 9=2} in some HashMap order.
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.logQChat("************ QChatUpdateServerRolePrioritiesResponse begin ****************");
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logResponse(request.getServiceId(), request.getCommandId(), rolePriorities.toString());
            NimLog.logQChat("************ QChatUpdateServerRolePrioritiesResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the live map built by the last unpackBody, or null before one has run.
     */
    public Map<Long, Long> getRolePriorities() {
        return rolePriorities;
    }
}
