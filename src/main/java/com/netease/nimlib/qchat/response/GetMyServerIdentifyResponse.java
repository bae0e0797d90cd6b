/*
 * Decodes the current user's server identities together with the ids that could not be queried.
 * The buffer holds a count of role packets, converted by ServerRoles.fromPacket, followed by one
 * string with the failed ids as a JSON array. Both lists are exposed through getters once
 * parseResponse has read them in that order.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.ServerRoles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Parses the current user's server identities and the ids that could not be queried.
 */
@ResponseId(serviceId = 25, commandId = "8")
public class GetMyServerIdentifyResponse extends MessageEvent {

    /**
     * Converted role entries, one per property packet, in stream order.
     */
    private List<ServerRoles> serverRoles;

    /**
     * Ids parsed from the trailing JSON string; set to an empty list before that string is read.
     */
    private List<Long> failedIds;

    @Override
    public Unpack parseResponse(Unpack buffer) throws Exception {
        // Role packets come before the failed-id string, so this loop must finish before
        // readString is called.
        int size = buffer.readInt();
        serverRoles = new ArrayList<>();
        List<ProtoPacket> serverRoleList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ProtoPacket serverRole = PackHelper.unpackProperty(buffer);
            serverRoleList.add(serverRole);
            serverRoles.add(ServerRoles.fromPacket(serverRole));
        }

        // Initialised before the JSON is parsed, so if parsing throws, a later read of failedIds
        // sees an empty list rather than null.
        failedIds = new ArrayList<>();

        // The JSONArray constructor throws on text that is not a JSON array, which ends parsing
        // with serverRoles already filled.
        String failedIdsJson = buffer.readString();
        //failedIdsJson is something like [11111111, 22222222]
        JSONArray array = new JSONArray(failedIdsJson);
        // Each element is converted on its own. One that getLong cannot turn into a long is logged
        // with its index and skipped, so for [11, "x", 22] failedIds ends as [11, 22].
        for (int i = 0; i < array.length(); i++) {
            try {
                failedIds.add(array.getLong(i));
            } catch (Exception e) {
                e.printStackTrace();
                NimLog.logException("QChatGetMyServerIdentifyResponse", String.format("%s %s %s", i, failedIds, array.opt(i)), e);
            }
        }

        // The failed ids are logged as the original JSON text, not the parsed list.
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logProtocol("************ QChatGetMyServerIdentifyResponse begin ****************");
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResultCode());
            NimLog.logPacketList(pushPacket.getServiceId(), pushPacket.getCommandId(), "unreadInfoList", serverRoleList);
            NimLog.logPacket(pushPacket.getServiceId(), pushPacket.getCommandId(), "failedList" + failedIdsJson);
            NimLog.logProtocol("************ QChatGetMyServerIdentifyResponse end ****************");
        }
        return null;
    }

    public List<ServerRoles> getServerRoles() {
        return serverRoles;
    }

    public List<Long> getFailedIds() {
        return failedIds;
    }
}
