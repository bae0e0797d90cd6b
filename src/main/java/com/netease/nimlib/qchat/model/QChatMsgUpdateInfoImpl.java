package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.session.JsonMapUtils;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateInfo;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Who made an update and with which note and push settings. Read from a property packet, or from
 * a JSON object keyed by the same tag numbers. Tags as the update request writes them: 3
 * postscript, 4 extension, 5 push content, 6 push payload, 7 env, 100 route enable; the server
 * fills 1 operator account and 2 operator client type.
 */
public class QChatMsgUpdateInfoImpl implements QChatMsgUpdateInfo {

    private static final String TAG = "QChatMsgUpdateInfoImpl";

    private String operatorAccount;
    private int operatorClientType;
    private String postscript;
    private String extension;
    private String pushContent;
    private String pushPayload;
    private String env;
    /**
     * Defaults to true, so a packet without tag 100 keeps routing enabled.
     */
    private boolean routeEnable = true;

    @Override
    public String getOperatorAccount() {
        return operatorAccount;
    }

    @Override
    public int getOperatorClientType() {
        return operatorClientType;
    }

    @Override
    public String getPostscript() {
        return postscript;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        // Parsed again from the stored string on every call; only the raw string is kept.
        return JsonMapUtils.parseMap(pushPayload);
    }

    @Override
    public String getEnv() {
        return env;
    }

    @Override
    public boolean isRouteEnable() {
        return routeEnable;
    }

    /**
     * Null for a null packet. Route enable stays true when tag 100 is absent.
     */
    public static QChatMsgUpdateInfoImpl fromProperty(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatMsgUpdateInfoImpl info = new QChatMsgUpdateInfoImpl();
        info.operatorAccount = packet.getString(1);
        info.operatorClientType = packet.getInt(2);
        info.postscript = packet.getString(3);
        info.extension = packet.getString(4);
        info.pushContent = packet.getString(5);
        info.pushPayload = packet.getString(6);
        info.env = packet.getString(7);
        // The has check lets an absent tag keep the default true. Without it, the field would take
        // whatever getInt gives for a missing tag.
        if (packet.has(100)) {
            // Any non-zero value means enabled; for example, 2 reads as true and only 0 reads as
            // false.
            info.routeEnable = packet.getInt(100) != 0;
        }
        return info;
    }

    /**
     * Reads a JSON object whose keys are the tag numbers, e.g. {"1":"acc","3":"fixed"}. Null for an
     * empty or unparsable string.
     */
    public static QChatMsgUpdateInfoImpl fromProperty(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ProtoPacket packet = new ProtoPacket();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!object.isNull(key)) {
                    // Every value is stored as a string, numbers too, as in {"100":"0"}. The
                    // packet overload then reads tags 2 and 100 with getInt.
                    packet.put(Integer.parseInt(key), object.optString(key));
                }
            }
            // Delegating means the JSON and packet forms share one tag mapping; a tag change made
            // there covers both.
            return fromProperty(packet);
        } catch (Exception e) {
            NimLog.d(TAG, "fromProperty parse error: " + json, e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "QChatMsgUpdateInfoImpl{" +
                "operatorAccount='" + operatorAccount + '\'' +
                ", operatorClientType=" + operatorClientType +
                ", postscript='" + postscript + '\'' +
                ", extension='" + extension + '\'' +
                ", pushContent='" + pushContent + '\'' +
                ", pushPayload='" + pushPayload + '\'' +
                ", env='" + env + '\'' +
                ", routeEnable=" + routeEnable +
                '}';
    }
}
