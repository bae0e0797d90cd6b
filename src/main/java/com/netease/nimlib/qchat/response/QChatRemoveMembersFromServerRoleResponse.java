/*
 * Handles the reply to removing members from a server role. One property packet is read and logged
 * when a header is present. Its string fields at tags 1 and 2 are then parsed as JSON arrays of
 * strings into account-id and target-id lists. Both lists are created on every run that gets past
 * the reads, so after handleResponse the getters return empty lists rather than null when a field
 * is null or empty.
 */
package com.netease.nimlib.qchat.response;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@ResponseId(serviceId = 24, commandId = "74")
public class QChatRemoveMembersFromServerRoleResponse extends MessageEvent {
    /**
     * Account ids parsed from the JSON array at tag 1; empty when that field is null or empty.
     */
    private List<String> accountIds;
    /**
     * Target ids parsed from the JSON array at tag 2; empty when that field is null or empty.
     */
    private List<String> targetIds;

    @Override
    public Unpack handleResponse(Unpack body) throws Exception {

        ProtoPacket property = PackHelper.unpackProperty(body);

        PushPacket pushPacket = getHeader();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatRemoveMembersFromServerRoleResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPacket.getServiceId(), pushPacket.getCommandId(), "property", property);

            NimLog.logLine("************ QChatRemoveMembersFromServerRoleResponse end ****************");
        }

        // Tag 1 holds the account ids and tag 2 the target ids, each as JSON array text such as
        // ["a","b"].
        String accountIdsJson = property.getString(1);
        String targetIdsJson = property.getString(2);

        accountIds = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so either skips parsing and leaves the list
        // empty; for example, ["u1","u2"] yields a list of u1 then u2 in array order.
        if (!TextUtils.isEmpty(accountIdsJson)) {
            JSONArray jsonArray = new JSONArray(accountIdsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                accountIds.add(jsonArray.getString(i));
            }
        }

        // Parsed the same way as accountIds; malformed text makes the JSONArray constructor throw
        // JSONException out of handleResponse, with accountIds already filled.
        targetIds = new ArrayList<>();
        if (!TextUtils.isEmpty(targetIdsJson)) {
            JSONArray jsonArray = new JSONArray(targetIdsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                targetIds.add(jsonArray.getString(i));
            }
        }

        return null;
    }

    public List<String> getAccountIds() {
        return accountIds;
    }

    public List<String> getTargetIds() {
        return targetIds;
    }
}
