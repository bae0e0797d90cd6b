package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import org.json.JSONObject;

import java.util.Map;

/**
 * A server role, read from a property packet or from a JSON object keyed by the same tag numbers.
 * Tags: 1 server id, 2 role id, 3 name, 4 icon, 5 extension, 6 permissions, 7 priority, as the
 * update and priority requests write them; 8 type, 10 and 11 the times, filled by the server.
 */
public class QChatServerRoleImpl implements QChatServerRole {

    private long serverId;
    private long roleId;
    private String name;
    private String icon;
    private String extension;
    private QChatRoleType type;
    private Map<QChatRoleResource, QChatRoleOption> resourceAuths;
    /**
     * Long rather than long, so an absent tag 7 stays null and can be told apart from a priority
     * of 0.
     */
    private Long priority;
    private long createTime;
    private long updateTime;

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getRoleId() {
        return roleId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public QChatRoleType getType() {
        return type;
    }

    @Override
    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() {
        return resourceAuths;
    }

    @Override
    public Long getPriority() {
        return priority;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Null for a null packet. The priority stays null when tag 7 is absent.
     */
    public static QChatServerRoleImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatServerRoleImpl role = new QChatServerRoleImpl();
        role.serverId = packet.getLong(1);
        role.roleId = packet.getLong(2);
        role.name = packet.getString(3);
        role.icon = packet.getString(4);
        role.extension = packet.getString(5);
        // Tag 6 holds the permissions as one string, which parseRoleAuths turns into the
        // resource-to-option map.
        role.resourceAuths = QChatProtocolTransfer.parseRoleAuths(packet.getString(6));
        if (packet.has(7)) {
            role.priority = packet.getLong(7);
        }
        // typeOf gives null for a value that matches no QChatRoleType, so getType() can return
        // null.
        role.type = typeOf(packet.getInt(8));
        role.createTime = packet.getLong(10);
        role.updateTime = packet.getLong(11);
        return role;
    }

    /**
     * Same as {@link #fromPacket(ProtoPacket)}.
     */
    public static QChatServerRoleImpl fromProperty(ProtoPacket packet) {
        return fromPacket(packet);
    }

    /**
     * Reads the same tags from a JSON object whose keys are the tag numbers, e.g. {"2":"7"}. Null
     * for a null object.
     */
    public static QChatServerRoleImpl fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProtoPacket packet = new ProtoPacket();
        // Only these tags are copied. Tag 9 and any other keys in the JSON are dropped.
        int[] tags = {1, 2, 3, 4, 5, 6, 7, 8, 10, 11};
        for (int tag : tags) {
            String key = String.valueOf(tag);
            // Both checks are needed: has alone would let a JSON null through as a value.
            if (json.has(key) && !json.isNull(key)) {
                String value = json.optString(key);
                // An empty string leaves the tag absent, so fromPacket treats it as missing; for
                // example, {"7":""} keeps the priority null.
                if (!TextUtils.isEmpty(value)) {
                    // Values go in as strings, and fromPacket reads the numeric tags with getLong
                    // and getInt.
                    packet.put(tag, value);
                }
            }
        }
        return fromPacket(packet);
    }

    private static QChatRoleType typeOf(int value) {
        // This is a linear scan over the enum constants; the first constant with a matching value
        // wins.
        for (QChatRoleType type : QChatRoleType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "QChatServerRoleImpl{" +
                "serverId=" + serverId +
                ", roleId=" + roleId +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", extension='" + extension + '\'' +
                ", type=" + type +
                ", resourceAuths=" + resourceAuths +
                ", priority=" + priority +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
