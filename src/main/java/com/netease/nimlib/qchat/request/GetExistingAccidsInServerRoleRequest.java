/*
 * Writes the server id, the role id and a JSON array of account ids as three positional values
 * into a service 24, command 81 packet, then logs the param's string form.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingAccidsInServerRoleParam;

import org.json.JSONArray;

public class GetExistingAccidsInServerRoleRequest extends BizMessage {

    private final QChatGetExistingAccidsInServerRoleParam param;

    public GetExistingAccidsInServerRoleRequest(QChatGetExistingAccidsInServerRoleParam param) {
        this.param = param;
    }


    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // There are no tags, so the order long, long, string is the layout itself; a null server
        // id or role id throws NullPointerException on unboxing.
        packet.putLong(param.getServerId().longValue());
        packet.putLong(param.getRoleId().longValue());


        // Accounts a and b become the text ["a","b"]; a null list throws in the loop, and an empty
        // one sends "[]".
        final JSONArray arr = new JSONArray();
        for (String accid : param.getAccids()) {
            arr.put(accid);
        }
        packet.putString(arr.toString());


        NimLog.logSection("************ QChatGetExistingAccidsInServerRoleRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), param.toString());
        NimLog.logSection("************ QChatGetExistingAccidsInServerRoleRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 81;
    }
}
