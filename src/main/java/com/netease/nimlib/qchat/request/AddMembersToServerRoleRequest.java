/*
 * Sends a server id, a role id and a list of account ids as three positional fields: two longs
 * followed by a JSON array string. The values are taken from the param at construction, and
 * buildPacket serializes the list again on every call before logging all three values.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 批量添加服务器角色成员请求
 */
public class AddMembersToServerRoleRequest extends BizMessage {

    private final long serverId;
    private final long roleId;
    /**
     * Holds the list reference taken from the param; it must be non-null when buildPacket runs,
     * because size() and get() are called on it.
     */
    private final List<String> accids;

    public AddMembersToServerRoleRequest(QChatAddMembersToServerRoleParam param) {
        serverId = param.getServerId();
        roleId = param.getRoleId();
        accids = param.getAccids();
    }

    @Override
    public PacketBuilder buildPacket() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.putLong(serverId);
        packetBuilder.putLong(roleId);
        JSONArray jsonArray = new JSONArray();
        // The length is read once, so the loop assumes the list is not resized during
        // serialization. For example, ids a and b become the string ["a","b"], written after the
        // two longs.
        for (int i = 0, length = accids.size(); i < length; i++) {
            String accid = accids.get(i);
            // The index is never negative here; if put still throws, the stack trace is printed
            // and the loop moves on to the next id.
            try {
                jsonArray.put(i, accid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = jsonArray.toString();
        // The whole list travels as one JSON string rather than as a counted run of separate
        // strings.
        packetBuilder.putString(json);
        NimLog.log("************ QChatAddMembersToServerRoleRequest begin ****************");
        NimLog.logRequest(getServiceType(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceType(), getCommandId(), "roleId = " + roleId);
        NimLog.logRequest(getServiceType(), getCommandId(), "accids = " + json);
        NimLog.log("************ QChatAddMembersToServerRoleRequest end ****************");
        return packetBuilder;

    }

    @Override
    public byte getServiceType() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 73;
    }
}
