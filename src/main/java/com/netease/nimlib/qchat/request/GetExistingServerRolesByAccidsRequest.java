/*
 * Writes a server id followed by the account ids as one JSON array string into a service 24,
 * command 77 packet, with no tags, and logs param.toString().
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingServerRolesByAccidsParam;

import org.json.JSONArray;

public class GetExistingServerRolesByAccidsRequest extends BizMessage {

    private final QChatGetExistingServerRolesByAccidsParam param;

    public GetExistingServerRolesByAccidsRequest(QChatGetExistingServerRolesByAccidsParam param) {
        this.param = param;
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // Unboxing a null server id throws NullPointerException before the array is built.
        packet.putLong(param.getServerId().longValue());

        // Accounts come out in list order, so p then q gives ["p","q"], and an empty list sends
        // "[]".
        final JSONArray arr = new JSONArray();
        for (String accid : param.getAccids()) {
            arr.put(accid);
        }
        // This string is the second and last positional value.
        packet.putString(arr.toString());


        NimLog.logSection("************ QChatGetExistingServerRolesByAccidsRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), param.toString());
        NimLog.logSection("************ QChatGetExistingServerRolesByAccidsRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 77;
    }
}
