package com.netease.nimlib.avsignalling.parser;

import com.netease.nimlib.avsignalling.model.ChannelInfo;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent;
import com.netease.nimlib.sdk.avsignalling.model.MemberInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The property tags of signalling (service 15) packets, and reading channels, members and events
 * from them. A request writes its fields under the same tags the server gives them back with.
 */
public final class ChannelParser {

    /**
     * Tags 1 to 6 are channel fields and 20 to 26 event fields. A push carries both kinds in one
     * property packet, so no tag may be reused.
     */
    public static final int CHANNEL_ID = 1;
    public static final int TYPE = 2;
    public static final int CUSTOM_INFO = 3;
    public static final int EXTENSION = 4;
    public static final int CREATOR = 5;
    public static final int CREATE_TIME = 6;
    /** The custom info of a join, kept on the member. */
    public static final int JOIN_CUSTOM_INFO = 9;
    public static final int UID = 10;
    /** 1 when the notification is kept for an account that is offline. */
    public static final int OFFLINE_ENABLED = 11;
    /** Seconds the member stays online. */
    public static final int KEEP_ONLINE_TIME = 12;
    public static final int PUSH_CONTENT = 13;
    public static final int NEED_PUSH = 14;
    public static final int PUSH_TITLE = 15;
    /** The members, a JSON array of {accid, uid, joinTime, expireTime, customInfo}. */
    public static final int MEMBERS = 20;
    public static final int EVENT_TYPE = 21;
    public static final int FROM_ACCOUNT = 22;
    /** The other account of an invite or control command. */
    public static final int ACCOUNT = 23;
    public static final int REQUEST_ID = 24;
    /** The custom info of an invite, the extension of a join, leave or close, a control command. */
    public static final int EVENT_CUSTOM_INFO = 25;
    public static final int TIME = 26;
    public static final int STATE = 30;

    private ChannelParser() {
    }

    public static ChannelInfo parseChannelInfo(ProtoPacket packet) {
        return new ChannelInfo(packet.getString(CHANNEL_ID), ChannelType.typeOfValue(packet.getInt(TYPE)),
                packet.getString(CUSTOM_INFO), packet.getString(EXTENSION), packet.getString(CREATOR),
                packet.getLong(CREATE_TIME));
    }

    /**
     * The members under MEMBERS; empty when there are none.
     */
    public static ArrayList<MemberInfo> parseMembers(ProtoPacket packet) {
        ArrayList<MemberInfo> members = new ArrayList<>();
        String text = packet.getString(MEMBERS);
        // No MEMBERS field gives an empty list, never null.
        if (text == null) {
            return members;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject member = array.getJSONObject(i);
                // A missing accid or customInfo gives null, not an empty string. A missing number
                // gives 0.
                members.add(new MemberInfo(member.optString("accid", null), member.optLong("uid"),
                        member.optLong("joinTime"), member.optLong("expireTime"), member.optString("customInfo", null)));
            }
        } catch (JSONException e) {
            // A malformed array, or an element that is not an object, keeps the members read so
            // far and drops the rest. The error is logged, not thrown.
            NimLog.error("parse signalling members", e);
        }
        return members;
    }

    public static ChannelCommonEvent parseEvent(ProtoPacket packet) {
        // Reads the channel and the event from the same packet.
        return new ChannelCommonEvent(parseChannelInfo(packet), packet.getInt(EVENT_TYPE), packet.getString(FROM_ACCOUNT),
                packet.getString(ACCOUNT), packet.getString(REQUEST_ID), packet.getString(EVENT_CUSTOM_INFO),
                packet.getLong(TIME));
    }

    public static InviteAckEvent parseInviteAck(ProtoPacket packet) {
        // Same fields and order as parseEvent; only the event class differs.
        return new InviteAckEvent(parseChannelInfo(packet), packet.getInt(EVENT_TYPE), packet.getString(FROM_ACCOUNT),
                packet.getString(ACCOUNT), packet.getString(REQUEST_ID), packet.getString(EVENT_CUSTOM_INFO),
                packet.getLong(TIME));
    }
}
