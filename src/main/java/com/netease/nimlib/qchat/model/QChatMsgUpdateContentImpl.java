/*
 * Turns a JSON object of tag-numbered string values into the changed body, extension and server
 * status of an updated message. fromProperty copies each non-null JSON entry into a ProtoPacket
 * under its numeric key. It then reads tags 10, 12 and 16 from that packet into a new instance.
 * The getters return those fields, except the extension, which is parsed again from its stored
 * text on each call.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.session.JsonMapUtils;
import com.netease.nimlib.sdk.qchat.model.QChatMsgUpdateContent;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * What an update changed in a message, read from a JSON object keyed by the message tags the
 * update request writes: 10 body, 12 extension, 16 server status.
 */
public class QChatMsgUpdateContentImpl implements QChatMsgUpdateContent {

    private static final String TAG = "QChatMsgUpdateContentImpl";

    private int serverStatus;
    private String content;
    /**
     * Kept as the raw text from tag 12; getRemoteExtension parses it on every call and caches no
     * map.
     */
    private String remoteExtension;

    @Override
    public int getServerStatus() {
        return serverStatus;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return JsonMapUtils.parseMap(remoteExtension);
    }

    /**
     * Null for an empty or unparsable string.
     */
    public static QChatMsgUpdateContentImpl fromProperty(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            ProtoPacket packet = new ProtoPacket();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Skipping JSON null keeps that tag unset in the packet instead of putting a value
                // for it.
                if (!object.isNull(key)) {
                    // A key that is not a decimal number, such as "body", makes parseInt throw,
                    // and the catch below then returns null for the whole object.
                    packet.put(Integer.parseInt(key), object.optString(key));
                }
            }
            QChatMsgUpdateContentImpl updateContent = new QChatMsgUpdateContentImpl();
            updateContent.content = packet.getString(10);
            updateContent.remoteExtension = packet.getString(12);
            updateContent.serverStatus = packet.getInt(16);
            return updateContent;
        } catch (Exception e) {
            NimLog.d(TAG, "fromProperty parse error: " + json, e);
            return null;
        }
    }

    @Override
    public String toString() {
        return "QChatMsgUpdateContentImpl{" +
                "serverStatus=" + serverStatus +
                ", content='" + content + '\'' +
                ", remoteExtension='" + remoteExtension + '\'' +
                '}';
    }
}
