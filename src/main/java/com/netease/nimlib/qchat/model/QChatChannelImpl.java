/*
 * Builds a channel model either from a protocol packet keyed by integer tags or from a JSON object
 * whose keys are those same tags written as strings, and exposes the result through getters, with
 * setters for name, topic, custom, type, valid and view mode. fromPacket reads tags 1 to 12
 * directly and tags 13 to 16 only when present. fromJson wraps each tag in its own try block, so a
 * bad value leaves just that field at its default while parsing goes on. Both builders treat a
 * missing tag 8 as a valid channel, and neither reads tag 3.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelSyncMode;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelType;
import com.netease.nimlib.sdk.qchat.enums.QChatVisitorMode;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import org.json.JSONObject;

/**
 * 圈组频道
 */
public class QChatChannelImpl implements QChatChannel {
    private long channelId;
    private long serverId;
    /**
     * Kept as the raw int, so a value with no matching enum constant is still stored; getType maps
     * it through typeOfValue on each call, and a channel whose tag 7 never arrives stays a message
     * channel.
     */
    private int type = QChatChannelType.MessageChannel.getValue();
    private String name;
    private String topic;
    private String custom;
    private boolean valid;
    private long createTime;
    private long updateTime;
    private String owner;

    //扩展字段
    private QChatChannelMode viewMode;
    /**
     * Boxed so that null can mean "tag 13 was absent", which a primitive long could not tell apart
     * from 0.
     */
    private Long categoryId;
    private QChatChannelSyncMode syncMode;
    /**
     * Boxed like categoryId: stays null when tag 15 is absent or cannot be parsed.
     */
    private Long reorderWeight;
    /**
     * Defaults to FOLLOW and keeps that value whenever tag 16 is missing or fails to parse.
     */
    private QChatVisitorMode visitorMode = QChatVisitorMode.FOLLOW;

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTopic() {
        return topic;
    }

    @Override
    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String getCustom() {
        return custom;
    }

    @Override
    public void setCustom(String custom) {
        this.custom = custom;
    }

    @Override
    public QChatChannelType getType() {
        return QChatChannelType.typeOfValue(type);
    }

    @Override
    public void setType(QChatChannelType type) {
        // A null argument is ignored, so the earlier type stays in place rather than being
        // cleared.
        if (type == null) {
            return;
        }
        this.type = type.getValue();
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    //-----------------扩展字段-----------------//

    @Override
    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    @Override
    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public Long getCategoryId() {
        return categoryId;
    }

    @Override
    public QChatChannelSyncMode getSyncMode() {
        return syncMode;
    }

    @Override
    public Long getReorderWeight() {
        return reorderWeight;
    }

    @Override
    public QChatVisitorMode getVisitorMode() {
        return visitorMode;
    }


    /**
     * Returns null for a null packet. Otherwise it reads tags 1 to 11 and tag 12 without checking
     * has(), and reads tags 13 to 16 only when present, so absent optional tags keep the field
     * defaults.
     */
    public static QChatChannelImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatChannelImpl channel = new QChatChannelImpl();
        channel.channelId = packet.getLong(1);
        channel.serverId = packet.getLong(2);
        channel.name = packet.getString(4);
        channel.topic = packet.getString(5);
        channel.custom = packet.getString(6);
        channel.type = packet.getInt(7);
        if (packet.has(8)) {
            // Any non-zero int counts as valid, so 1 and 2 both give true and only 0 gives false.
            channel.valid = packet.getInt(8) == 0 ? false : true;
        } else {
            // 缺省时默认为有效
            channel.valid = true;
        }
        channel.createTime = packet.getLong(9);
        channel.updateTime = packet.getLong(10);
        channel.owner = packet.getString(11);

        //-----------扩展字段-----------//
        channel.viewMode = QChatChannelMode.typeOfValue(packet.getInt(12));
        if (packet.has(13)) {
            channel.categoryId = packet.getLong(13);
        }
        if (packet.has(14)) {
            channel.syncMode = QChatChannelSyncMode.typeOfValue(packet.getInt(14));
        }
        if (packet.has(15)) {
            channel.reorderWeight = packet.getLong(15);
        }
        if (packet.has(16)) {
            channel.visitorMode = QChatVisitorMode.typeOfValue(packet.getInt(16));
        }

        return channel;
    }

    /**
     * The json argument is not null-checked. optString returns "" for a missing key, so each
     * TextUtils.isEmpty check skips absent keys, and numbers are parsed from their string form.
     */
    public static QChatChannel fromJson(JSONObject json) {
        QChatChannelImpl impl = new QChatChannelImpl();
        try {
            // Example: {"1":"100"} gives channelId 100, while {"1":"abc"} throws
            // NumberFormatException, which is swallowed and leaves channelId at 0.
            String val = json.optString(String.valueOf(1));
            if (!TextUtils.isEmpty(val)) {
                impl.channelId = Long.parseLong(val);
            }
        } catch (Exception e) {
        }
        try {
            String val = json.optString(String.valueOf(2));
            if (!TextUtils.isEmpty(val)) {
                impl.serverId = Long.parseLong(val);
            }
        } catch (Exception e) {
        }
        try {
            // A missing key gives the empty string here rather than null, because optString has no
            // null result for a missing key.
            impl.name = json.optString(String.valueOf(4));
        } catch (Exception e) {
        }
        try {
            impl.topic = json.optString(String.valueOf(5));
        } catch (Exception e) {
        }
        try {
            impl.custom = json.optString(String.valueOf(6));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String val = json.optString(String.valueOf(7));
            if (!TextUtils.isEmpty(val)) {
                impl.type = Integer.parseInt(val);
            }
        } catch (Exception e) {
        }

        try {
            // A missing or empty tag 8 means valid; "0" gives false and any other number gives
            // true; a value that will not parse, such as "x", leaves valid at its default of
            // false.
            String val = json.optString(String.valueOf(8));
            if (!TextUtils.isEmpty(val)) {
                impl.valid = Integer.parseInt(val) == 0 ? false : true;
            } else {
                // 缺省时默认为有效
                impl.valid = true;
            }
        } catch (Exception e) {
        }
        try {
            String val = json.optString(String.valueOf(9));
            if (!TextUtils.isEmpty(val)) {
                impl.createTime = Long.parseLong(val);
            }
        } catch (Exception e) {
        }
        try {
            String val = json.optString(String.valueOf(10));
            if (!TextUtils.isEmpty(val)) {
                impl.updateTime = Long.parseLong(val);
            }
        } catch (Exception e) {
        }
        try {
            impl.owner = json.optString(String.valueOf(11));
        } catch (Exception e) {
        }

        //-----------扩展字段-----------//
        try {
            String val = json.optString(String.valueOf(12));
            if (!TextUtils.isEmpty(val)) {
                impl.viewMode = QChatChannelMode.typeOfValue(Integer.parseInt(val));
            }
        } catch (Exception e) {
        }
        try {
            String val = json.optString(String.valueOf(13));
            if (!TextUtils.isEmpty(val)) {
                impl.categoryId = Long.parseLong(val);
            }
        } catch (Exception e) {
        }
        try {
            String val = json.optString(String.valueOf(14));
            if (!TextUtils.isEmpty(val)) {
                impl.syncMode = QChatChannelSyncMode.typeOfValue(Integer.parseInt(val));
            }
        } catch (Exception e) {
        }
        try {
            // getString throws for a missing key rather than returning "", and the catch then
            // leaves reorderWeight null, the same result the other tags get through the isEmpty
            // check.
            impl.reorderWeight = Long.parseLong(json.getString(String.valueOf(15)));
        } catch (Exception e) {
        }
        try {
            String val = json.optString(String.valueOf(16));
            if (!TextUtils.isEmpty(val)) {
                // A missing or unparsable tag 16 keeps the FOLLOW default set on the field.
                impl.visitorMode = QChatVisitorMode.typeOfValue(Integer.parseInt(val));
            }
        } catch (Exception e) {
        }

        return impl;
    }

    @Override
    public String toString() {
        // Prints type as its raw int and labels the valid field as validFlag.
        return "QChatChannelImpl{" +
                "channelId=" + channelId +
                ", serverId=" + serverId +
                ", name='" + name + '\'' +
                ", topic='" + topic + '\'' +
                ", custom='" + custom + '\'' +
                ", type=" + type +
                ", validFlag=" + valid +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", owner='" + owner + '\'' +
                ", viewMode=" + viewMode +
                ", categoryId=" + categoryId +
                ", syncMode=" + syncMode +
                ", reorderWeight=" + reorderWeight +
                ", visitorMode=" + visitorMode +
                '}';
    }
}
