/*
 * Writes the server id, the channel id and a JSON array of server role ids as three untagged
 * values into a service 24, command 78 packet, then logs param.toString() between section markers.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingChannelRolesByServerRoleIdsParam;

import org.json.JSONArray;

public class GetExistingChannelRolesByServerRoleIdsRequest extends BizMessage {

    private final QChatGetExistingChannelRolesByServerRoleIdsParam param;


    public GetExistingChannelRolesByServerRoleIdsRequest(QChatGetExistingChannelRolesByServerRoleIdsParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // The order long, long, string is the whole layout; a null server id or channel id throws
        // NullPointerException on unboxing.
        packet.putLong(param.getServerId().longValue());
        packet.putLong(param.getChannelId().longValue());

        // Role ids go in as JSON numbers, so ids 5 and 9 become "[5,9]"; a null id inside the list
        // throws on longValue().
        final JSONArray arr = new JSONArray();
        for (Long roleId : param.getRoleIds()) {
            arr.put(roleId.longValue());
        }
        packet.putString(arr.toString());


        NimLog.logSection("************ QChatGetExistingChannelRolesByServerRoleIdsRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), param.toString());
        NimLog.logSection("************ QChatGetExistingChannelRolesByServerRoleIdsRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 78;
    }
}
