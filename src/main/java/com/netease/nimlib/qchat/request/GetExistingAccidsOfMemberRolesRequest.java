/*
 * Packs the server id, the channel id and the account ids as a JSON array string into a service
 * 24, command 79 packet, in that fixed order and with no tags, and logs param.toString().
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.sdk.qchat.param.QChatGetExistingAccidsOfMemberRolesParam;

import org.json.JSONArray;

public class GetExistingAccidsOfMemberRolesRequest extends BizMessage {


    private final QChatGetExistingAccidsOfMemberRolesParam param;

    public GetExistingAccidsOfMemberRolesRequest(QChatGetExistingAccidsOfMemberRolesParam param) {
        this.param = param;
    }


    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packet = new PacketBuilder();
        // Both ids are unboxed, so either being null throws NullPointerException before anything
        // is logged.
        packet.putLong(param.getServerId().longValue());
        packet.putLong(param.getChannelId().longValue());


        // Each account id is added in list order, so x then y gives ["x","y"]; an empty list sends
        // "[]".
        final JSONArray arr = new JSONArray();
        for (String accid : param.getAccids()) {
            arr.put(accid);
        }
        packet.putString(arr.toString());


        NimLog.logSection("************ QChatGetExistingAccidsOfMemberRolesRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), param.toString());
        NimLog.logSection("************ QChatGetExistingAccidsOfMemberRolesRequest end ****************");

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 24;
    }

    @Override
    public byte getCommandId() {
        return 79;
    }
}
