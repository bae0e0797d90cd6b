/*
 * Builds the request that removes several accounts from one server role in a single call. The
 * constructor keeps the server ID, role ID and account list. packRequest writes them in that fixed
 * order: the two IDs as plain long values, then the accounts as one JSON array string. It then
 * logs each of the three values.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 批量从圈组身份组中移除成员
 */
public class QChatRemoveMembersFromServerRoleRequest extends BizMessage {

    private final long serverId;
    private final long roleId;
    /**
     * Must be non-null when packRequest runs, because its size is read without a check; an empty
     * list is sent as the string "[]".
     */
    private final List<String> accids;

    public QChatRemoveMembersFromServerRoleRequest(QChatRemoveMembersFromServerRoleParam param) {
        this.serverId = param.getServerId();
        this.roleId = param.getRoleId();
        this.accids = param.getAccids();
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.put(serverId);
        packetBuilder.put(roleId);
        JSONArray jsonArray = new JSONArray();
        // index starts at 0 and rises by one, so each put lands at the array's current end and the
        // JSON keeps the list order; a list of "a" then "b" becomes ["a","b"].
        for (int index = 0; index < accids.size(); index++) {
            String accid = accids.get(index);
            try {
                jsonArray.put(index, accid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String accidsStr = jsonArray.toString();
        packetBuilder.put(accidsStr);

        NimLog.info("************ QChatRemoveMembersFromServerRoleRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "serverId = " + serverId);
        NimLog.logRequest(getServiceId(), getCommandId(), "roleId = " + roleId);
        NimLog.logRequest(getServiceId(), getCommandId(), "accids = " + accidsStr);
        NimLog.info("************ QChatRemoveMembersFromServerRoleRequest end ****************");
        return packetBuilder;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x4A;
    }
}
