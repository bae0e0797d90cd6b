/*
 * Holds a server id, a de-duplicated set of role ids and a time tag. The role ids are decoded from
 * a packet whose tag 2 carries a JSON array of ids.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.util.JsonUtils;
import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class ServerRoles {
    private long serverId;
    private Set<Long> roleIds;
    private long timetag;

    public long getServerId() {
        return this.serverId;
    }

    public Set<Long> getRoleIds() {
        return this.roleIds;
    }

    public long getTimetag() {
        return this.timetag;
    }

    /**
     * Copies the list into a new HashSet, so duplicates collapse and later changes to the caller's
     * list do not reach this object. A null list gives an empty set, so getRoleIds never returns
     * null.
     */
    public ServerRoles(long serverId, List<Long> roleIds, long timetag) {
        this.serverId = serverId;
        if (roleIds != null) {
            this.roleIds = new HashSet<>(roleIds);
        } else {
            this.roleIds = new HashSet<>(0);
        }

        this.timetag = timetag;
    }

    @Override
    public String toString() {
        return "QChatServerRoleInfo{serverId=" + this.serverId + ", roleIds=" + this.roleIds + ", timetag=" + this.timetag + '}';
    }

    public static ServerRoles fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        } else {
            long serverId = packet.getLong(1);
            List<Long> roleIds = new ArrayList<>();
            // Each array element is read as a string and parsed as a long. For example,
            // ["7","9","7"] yields the list 7, 9, 7, which the constructor reduces to {7, 9}. A
            // null or empty array gives no roles. An element that is not a number makes the whole
            // decode throw a RuntimeException wrapping the cause.
            JSONArray array = JsonUtils.parseArray(packet.getString(2));
            if (array != null && array.length() > 0) {
                for(int i = 0; i < array.length(); ++i) {
                    try {
                        String roleIdStr = array.getString(i);
                        roleIds.add(Long.parseLong(roleIdStr));
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            long timetag = packet.getLong(3);
            return new ServerRoles(serverId, roleIds, timetag);
        }
    }
}
