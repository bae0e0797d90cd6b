package com.netease.nimlib.session;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.team.model.LeaveTeamAttachment;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extension maps as JSON text, message type lookup, and the steps of saving received team
 * messages.
 */
public final class JsonMapUtils {

    private JsonMapUtils() {
    }

    /**
     * Received messages split for saving: the batch is saved and dispatched together; single is a
     * message that was already stored (received again), which is only refreshed.
     */
    public static final class MessageGroup {

        /**
         * Messages not stored yet, in the order they were received.
         */
        public final List<IMMessageImpl> batch = new ArrayList<>();

        /**
         * Only the first message that was already stored. Later stored messages in the same list
         * are neither kept nor refreshed.
         */
        public IMMessageImpl single;

        public boolean hasBatch() {
            return !batch.isEmpty();
        }

        public boolean hasSingle() {
            return single != null;
        }
    }

    /**
     * The client message ids of these messages that are stored already.
     */
    public static Set<String> queryStoredUuids(List<IMMessageImpl> messages) {
        // A null uuid is passed on. MsgDBHelper skips it, so such a message never counts as stored
        // and goes to the batch.
        List<String> uuids = new ArrayList<>(messages.size());
        for (IMMessageImpl message : messages) {
            uuids.add(message.getUuid());
        }
        return MsgDBHelper.queryStoredUuids(uuids);
    }

    /**
     * Puts the messages not stored yet in the batch, and the first one stored already as single.
     */
    public static MessageGroup group(List<IMMessageImpl> messages, Set<String> storedUuids) {
        MessageGroup group = new MessageGroup();
        for (IMMessageImpl message : messages) {
            // A uuid missing from storedUuids, null included, puts the message in the batch to be
            // saved.
            if (!storedUuids.contains(message.getUuid())) {
                group.batch.add(message);
            } else if (group.single == null) {
                group.single = message;
            }
        }
        return group;
    }

    public static void onPacketsReceived(List<ProtoPacket> packets) {
        NimLog.info("received " + packets.size() + " team message packets");
    }

    /**
     * Parses the attachment of a notification message from its JSON: {"id": type value, "data":
     * {"ids": [accounts], "mute": 0 or 1, "tinfo": {team info}}}.
     */
    public static void preprocess(IMMessageImpl message) {
        // With no parsed attachment, this is the text as received, not a rebuilt one.
        String json = message.getAttachStr(false);
        // This runs once per message. An attachment already set, by a file message parse or an
        // earlier call, is left alone.
        if (message.getAttachment() != null || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            // optInt gives 0 for a missing or non-numeric "id". A value that NotificationType does
            // not know leaves the attachment unset.
            NotificationType type = NotificationType.typeOfValue(object.optInt("id"));
            if (type == null) {
                return;
            }
            JSONObject data = object.optJSONObject("data");
            ArrayList<String> targets = new ArrayList<>();
            // "data" and "ids" are both optional. Without them, targets stays an empty list rather
            // than null.
            JSONArray ids = data == null ? null : data.optJSONArray("ids");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                // A failure while reading an entry drops the whole attachment, including the
                // targets read so far.
                targets.add(ids.getString(i));
            }
            switch (type) {
                case SUPER_TEAM_LEAVE:
                    message.setAttachment(new LeaveTeamAttachment(type, json));
                    break;
                case SUPER_TEAM_MUTE_MEMBER:
                    // Mute is true only for the integer 1. A missing "data" or "mute" reads as
                    // unmute.
                    message.setAttachment(new MuteMemberAttachment(type, json, targets, data != null && data.optInt("mute") == 1));
                    break;
                case SUPER_TEAM_UPDATE_T_INFO:
                case SUPER_TEAM_DISMISS:
                    // These types keep only type and JSON. Their team info stays in the text.
                    message.setAttachment(new NotificationAttachment(type, json));
                    break;
                default:
                    // Every other known type becomes a member change with the ids, even when there
                    // are none.
                    message.setAttachment(new MemberChangeAttachment(type, json, targets));
                    break;
            }
        } catch (JSONException e) {
            // Malformed text is logged and the message keeps no attachment. The raw text is still
            // what getAttachStr and saving use.
            NimLog.e("JsonMapUtils", "parse notification error: " + e.getMessage());
        }
    }

    /**
     * Refreshes the stored row of a message received again.
     */
    public static void afterSave(IMMessageImpl message) {
        // The row with the same uuid is overwritten with the newly received fields.
        MsgDBHelper.saveMessages(Collections.singletonList(message));
    }

    /**
     * The map as a JSON object text; null for a null or empty map.
     */
    public static String toJson(Map<String, Object> map) {
        // An empty map gives null, not "{}", so an empty extension is stored as no value.
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new JSONObject(map).toString();
    }

    public static String toJsonString(Map<String, Object> map) {
        return toJson(map);
    }

    /**
     * The JSON object text as a map (nested objects and arrays as maps and lists); null for empty
     * or malformed text.
     */
    public static Map<String, Object> parseMap(String json) {
        // Both null and "" give null without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Only a JSON object at the top level is accepted. An array or a plain value fails to
            // parse and gives null.
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            NimLog.e("JsonMapUtils", "parse map error: " + e.getMessage());
            return null;
        }
    }

    public static Map<String, Object> toMap(String json) {
        return parseMap(json);
    }

    /**
     * The result is a HashMap, so the key order of the text is not kept.
     */
    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A JSON null becomes a null entry, so the key is present with a null value.
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through as the types JSONObject parsed them to.
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * The message type of a wire value; an unknown value reads as custom.
     */
    public static MsgTypeEnum typeOf(int type) {
        // Unlike AttachmentParser, this never returns null. A message read through it always has a
        // type whose value can be stored.
        MsgTypeEnum msgType = MsgTypeEnum.typeOfValue(type);
        return msgType == null ? MsgTypeEnum.custom : msgType;
    }

    /**
     * The URL of the attachment's thumbnail: the file's URL asking for a "thumbnail=WxH" of the
     * thumbnail size of the options (half the shorter screen side when that is zero or less),
     * joined with "&" when the URL already has a query, else with "?".
     */
    public static String getThumbUrl(FileAttachment attachment, String url) {
        // Example: with thumbnailSize 0 on a 1080x2340 screen, size is 540, which asks for
        // "thumbnail=540x540".
        int size = NimCore.getOptions().thumbnailSize;
        if (size <= 0) {
            Context context = NimCore.getContext();
            // Taking the shorter side makes the result the same in either orientation.
            size = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels) / 2;
        }
        // Example: a URL ending in "?a=1" gets "&thumbnail=540x540" appended, while one without a
        // query gets "?thumbnail=540x540".
        return url + (url.contains("?") ? "&" : "?") + "thumbnail=" + size + "x" + size;
    }

    /**
     * Whether a download of the URL needs a token first: the file server marks such URLs with the
     * query parameter "needToken=true".
     */
    public static boolean needsDownloadToken(String url) {
        try {
            // Only the exact lower-case "true" counts. A missing parameter gives null and
            // therefore false.
            return "true".equals(Uri.parse(url).getQueryParameter("needToken"));
        } catch (Exception e) {
            // not a hierarchical URI: it has no query parameters
            return false;
        }
    }
}
