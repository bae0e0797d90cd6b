/*
 * Holds one super team's fields and fills them from a tagged property, where each known tag that
 * is present overwrites its field and each absent tag leaves the field as it was. from applies
 * this to a fresh team, so the fields a property lacks keep their defaults. The database helper
 * rebuilds a team from a row through the setters. valid and myTeam are kept as ints but read as
 * booleans that are true only for the value 1.
 */
package com.netease.nimlib.superteam;

import com.netease.nimlib.push.packet.proto.ProtoPacket;

import java.io.Serializable;

/**
 * A super team as kept in the local table. Its property tags on the wire, which are also the keys
 * of the "tinfo" JSON of notifications: 1 id, 3 name, 4 owner, 5 type, 8 valid flag, 9 member
 * count, 10 update time, 12 mute, 13 member flag (the current account is in it), 14 extension.
 */
public class SuperTeam implements Serializable {

    public static final int TAG_ID = 1;
    public static final int TAG_NAME = 3;
    public static final int TAG_OWNER = 4;
    public static final int TAG_TYPE = 5;
    public static final int TAG_VALID = 8;
    public static final int TAG_MEMBER_COUNT = 9;
    public static final int TAG_UPDATE_TIME = 10;
    public static final int TAG_MUTE = 12;
    public static final int TAG_MEMBER_FLAG = 13;
    public static final int TAG_EXTENSION = 14;

    private String id;
    private String name;
    private String owner;
    private int type;
    /**
     * Defaults to 1, so a team built from a property without tag 8 counts as valid; the other int
     * fields default to 0.
     */
    private int valid = 1;
    private int memberCount;
    private long updateTime;
    private int mute;
    /**
     * Filled from tag 13; isMyTeam is true only when it holds 1.
     */
    private int myTeam;
    private String extension;

    /**
     * A team read from its property; tags it lacks keep their defaults.
     */
    public static SuperTeam from(ProtoPacket info) {
        SuperTeam team = new SuperTeam();
        team.update(info);
        return team;
    }

    /**
     * Takes the fields the property holds and keeps the others.
     */
    public void update(ProtoPacket info) {
        // A null property changes nothing, so from(null) yields a team with all defaults and a
        // null id.
        if (info == null) {
            return;
        }
        // Every field is guarded by has, so a partial property changes only what it carries. For
        // example, one with only tags 3 and 12 updates name and mute and keeps id, owner and the
        // rest.
        if (info.has(TAG_ID)) {
            id = info.getString(TAG_ID);
        }
        if (info.has(TAG_NAME)) {
            name = info.getString(TAG_NAME);
        }
        if (info.has(TAG_OWNER)) {
            owner = info.getString(TAG_OWNER);
        }
        if (info.has(TAG_TYPE)) {
            type = info.getInt(TAG_TYPE);
        }
        if (info.has(TAG_VALID)) {
            valid = info.getInt(TAG_VALID);
        }
        if (info.has(TAG_MEMBER_COUNT)) {
            memberCount = info.getInt(TAG_MEMBER_COUNT);
        }
        if (info.has(TAG_UPDATE_TIME)) {
            updateTime = info.getLong(TAG_UPDATE_TIME);
        }
        if (info.has(TAG_MUTE)) {
            mute = info.getInt(TAG_MUTE);
        }
        if (info.has(TAG_MEMBER_FLAG)) {
            myTeam = info.getInt(TAG_MEMBER_FLAG);
        }
        if (info.has(TAG_EXTENSION)) {
            extension = info.getString(TAG_EXTENSION);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as not valid.
     */
    public boolean isValid() {
        return valid == 1;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public boolean isMyTeam() {
        // Like isValid, only the value 1 gives true.
        return myTeam == 1;
    }

    public void setMyTeam(int myTeam) {
        this.myTeam = myTeam;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // type, updateTime and extension are left out of this text.
        return "SuperTeam{id=" + id + ", name=" + name + ", owner=" + owner + ", valid=" + valid
                + ", myTeam=" + myTeam + ", memberCount=" + memberCount + ", mute=" + mute + "}";
    }
}
