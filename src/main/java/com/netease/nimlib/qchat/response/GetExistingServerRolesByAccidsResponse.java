/*
 * Builds a map from account id to server roles out of a JSON string in the response body. Each key
 * of the JSON object is an account id, and each value is an array of role objects. Every role
 * object is converted with QChatServerRoleImpl.fromJson, and any that come back null are dropped.
 * The raw JSON is logged when a push packet is attached. getRolesByAccid returns the map.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 24-77
 * 根据accid获取服务器身份组
 */
@ResponseId(serviceId = 24, commandId = "77")
public class GetExistingServerRolesByAccidsResponse extends MessageEvent {

    /**
     * Created at the start of every parse, so it is an empty map, not null, whenever the JSON
     * object has no keys.
     */
    private Map<String, List<QChatServerRole>> rolesByAccid;

    @Override
    public Unpack parseResponse(Unpack body) throws Exception {
        rolesByAccid = new HashMap<>();

        // The body carries a single JSON string rather than property packets.
        String json = body.readString();
        JSONObject valueJson = new JSONObject(json);

        // Key iteration order is whatever JSONObject yields. Callers should not rely on it, and
        // the HashMap keeps no order either.
        Iterator<String> iterator = valueJson.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // getJSONArray throws if a key's value is not an array, which aborts the whole parse.
            JSONArray array = valueJson.getJSONArray(key);

            // Sized to the array length, which is an upper bound because null roles are skipped.
            List<QChatServerRole> roleList = new ArrayList<>(array.length());
            for(int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                QChatServerRoleImpl role = QChatServerRoleImpl.fromJson(obj);
                // For example, an array of three role objects where one converts to null gives a
                // list of two roles for that account.
                if (role != null) {
                    roleList.add(role);
                }
            }

            // An account whose array is empty, or whose roles all convert to null, still gets an
            // entry with an empty list.
            rolesByAccid.put(key, roleList);
        }

        // 日志
        PushPacket pushPacket = getPushPacket();
        if (pushPacket != null) {
            NimLog.logLine("************ QChatGetServerRolesByAccidResponse begin ****************");
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), "code = " + getResCode());
            // The original JSON text is logged whole, not the converted roles.
            NimLog.logMessage(pushPacket.getServiceId(), pushPacket.getCommandId(), json);
            NimLog.logLine("************ QChatGetServerRolesByAccidResponse end ****************");
        }
        // Returns null; the map is read through getRolesByAccid.
        return null;
    }

    public Map<String, List<QChatServerRole>> getRolesByAccid() {
        return rolesByAccid;
    }

}
