/*
 * Decodes the reply to adding members to a server role. Property keys 1 and 2 each carry a JSON
 * array of account ids as text. parseResponse logs the raw property, then turns key 1 into the
 * list read by getMemberIds and key 2 into the list read by getFailedMemberIds. Both lists are
 * rebuilt on every call and are never null once parsing finishes.
 */
package com.netease.nimlib.qchat.response;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@ResponseId(serviceId = 24, commandId = "73")
public class QChatAddMembersToServerRoleResponse extends MessageEvent {

    private List<String> memberIds;

    private List<String> failedMemberIds;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {
        ProtoPacket property = PackHelper.unpackProperty(byteBuf);
        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatAddMembersToServerRoleResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperty(pushPack.getServiceId(), pushPack.getCommandId(), "property", property);
            NimLog.logLine("************ QChatAddMembersToServerRoleResponse end ****************");
        }
        String memberIdsJson = property.getString(1);
        String failedMemberIdsJson = property.getString(2);

        // An empty or null string leaves the list empty; for example ["a","b"] yields [a, b].
        // Malformed JSON throws JSONException out of parseResponse.
        memberIds = new ArrayList<>();
        if (!TextUtils.isEmpty(memberIdsJson)) {
            JSONArray jsonArray = new JSONArray(memberIdsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                memberIds.add(jsonArray.getString(i));
            }
        }

        // Key 2 is parsed on its own after key 1, so a JSON failure here comes after memberIds is
        // already filled.
        failedMemberIds = new ArrayList<>();
        if (!TextUtils.isEmpty(failedMemberIdsJson)) {
            JSONArray jsonArray = new JSONArray(failedMemberIdsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                failedMemberIds.add(jsonArray.getString(i));
            }
        }

        return null;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public List<String> getFailedMemberIds() {
        return failedMemberIds;
    }

}
