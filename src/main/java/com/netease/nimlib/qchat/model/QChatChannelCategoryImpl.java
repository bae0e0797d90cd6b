/*
 * Immutable model of a channel category, decoded either from a protocol packet by fromPacket or
 * from a JSON object whose keys are the same numeric tags written as strings by fromJson. Both
 * decoders map the same tag to the same field and treat a missing valid tag as true. They differ
 * on bad input. fromPacket does no error handling of its own. fromJson parses each field in its
 * own try block, so one unparsable value only leaves that field at its default and the remaining
 * fields are still read.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

import org.json.JSONObject;

public class QChatChannelCategoryImpl implements QChatChannelCategory {
    private long categoryId;
    private long serverId;
    private String name;
    private String custom;
    private String owner;
    private QChatChannelMode viewMode;
    private boolean valid;
    private long createTime;
    private long updateTime;
    private int channelNumber;

    public QChatChannelCategoryImpl() {
    }

    @Override
    public long getCategoryId() {
        return this.categoryId;
    }

    @Override
    public long getServerId() {
        return this.serverId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getCustom() {
        return this.custom;
    }

    @Override
    public String getOwner() {
        return this.owner;
    }

    @Override
    public QChatChannelMode getViewMode() {
        return this.viewMode;
    }

    @Override
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public int getChannelNumber() {
        return this.channelNumber;
    }

    /**
     * Returns null for a null packet; tag 3 is not read. viewMode always comes from
     * QChatChannelMode.typeOfValue applied to tag 7's integer, so what an unknown value maps to
     * depends on that enum.
     */
    public static QChatChannelCategoryImpl fromPacket(ProtoPacket packet) {
        if (packet == null) {
            return null;
        } else {
            QChatChannelCategoryImpl channelCategory = new QChatChannelCategoryImpl();
            channelCategory.categoryId = packet.getLong(1);
            channelCategory.serverId = packet.getLong(2);
            channelCategory.name = packet.getString(4);
            channelCategory.custom = packet.getString(5);
            if (packet.has(8)) {
                channelCategory.valid = packet.getInt(8) == 0 ? false : true;
            } else {
                channelCategory.valid = true;
            }

            channelCategory.owner = packet.getString(6);
            channelCategory.viewMode = QChatChannelMode.typeOfValue(packet.getInt(7));
            channelCategory.createTime = packet.getLong(9);
            channelCategory.updateTime = packet.getLong(10);
            channelCategory.channelNumber = packet.getInt(11);
            return channelCategory;
        }
    }

    /**
     * Always returns a category object. Each field is read in its own try/catch that prints the
     * stack trace and moves on. A null json makes every optString call throw inside its try, so
     * the result then has all defaults, including valid as false.
     */
    public static QChatChannelCategory fromJson(JSONObject json) {
        QChatChannelCategoryImpl category = new QChatChannelCategoryImpl();

        try {
            // org.json's optString returns an empty string for a missing key, so numeric fields
            // are parsed only when the string is non-empty. For example, key "1" holding "42" sets
            // categoryId to 42. The value "abc" throws NumberFormatException, which the catch
            // swallows, leaving categoryId at 0.
            String categoryId = json.optString(String.valueOf(1));
            if (!TextUtils.isEmpty(categoryId)) {
                category.categoryId = Long.parseLong(categoryId);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            String serverId = json.optString(String.valueOf(2));
            if (!TextUtils.isEmpty(serverId)) {
                category.serverId = Long.parseLong(serverId);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            // String fields take optString's result directly, so a missing key yields an empty
            // string rather than null.
            category.name = json.optString(String.valueOf(4));
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            category.custom = json.optString(String.valueOf(5));
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            // A missing or empty key "8" means valid, "0" means not valid, and any other integer
            // means valid. A non-integer such as "yes" throws before the assignment, so valid
            // keeps its default of false, not true.
            String valid = json.optString(String.valueOf(8));
            if (!TextUtils.isEmpty(valid)) {
                category.valid = Integer.parseInt(valid) == 0 ? false : true;
            } else {
                category.valid = true;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            String createTime = json.optString(String.valueOf(9));
            if (!TextUtils.isEmpty(createTime)) {
                category.createTime = Long.parseLong(createTime);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            String updateTime = json.optString(String.valueOf(10));
            if (!TextUtils.isEmpty(updateTime)) {
                category.updateTime = Long.parseLong(updateTime);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            category.owner = json.optString(String.valueOf(6));
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            // viewMode stays null when key "7" is missing or empty, whereas fromPacket always
            // calls typeOfValue.
            String viewMode = json.optString(String.valueOf(7));
            if (!TextUtils.isEmpty(viewMode)) {
                category.viewMode = QChatChannelMode.typeOfValue(Integer.parseInt(viewMode));
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        try {
            String channelNumber = json.optString(String.valueOf(11));
            if (!TextUtils.isEmpty(channelNumber)) {
                category.channelNumber = Integer.parseInt(channelNumber);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return category;
    }
}
