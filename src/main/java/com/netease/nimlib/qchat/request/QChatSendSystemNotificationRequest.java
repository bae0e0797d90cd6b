/*
 * Sends a system notification. Its ProtoPacket comes from one of three constructors: a
 * caller-built packet, a send param, or a notification model. encodeParam and encodeImpl map these
 * onto the same tag numbers, with small differences in which fields are optional. packRequest
 * writes the resulting packet as the only body item and logs it.
 */
package com.netease.nimlib.qchat.request;

import android.text.TextUtils;

import com.netease.nimlib.biz.request.BizMessage;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.qchat.model.QChatSystemNotificationImpl;
import com.netease.nimlib.session.JsonMapUtils;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.param.QChatSendSystemNotificationParam;

import java.util.List;

import org.json.JSONArray;

/**
 * 发送系统通知
 */
public class QChatSendSystemNotificationRequest extends BizMessage {

    /**
     * Fixed at construction; encoding runs once there, not on each packRequest call.
     */
    private final ProtoPacket property;

    public QChatSendSystemNotificationRequest(ProtoPacket property) {
        this.property = property;
    }

    public QChatSendSystemNotificationRequest(QChatSendSystemNotificationParam param) {
        this.property = encodeParam(param);
    }

    public QChatSendSystemNotificationRequest(QChatSystemNotificationImpl message) {
        this.property = encodeImpl(message);
    }

    @Override
    public PacketBuilder packRequest() {
        PacketBuilder packetBuilder = new PacketBuilder();
        packetBuilder.put(property);
        NimLog.info("************ QChatSendSystemNotificationRequest begin ****************");
        NimLog.logRequest(getServiceId(), getCommandId(), "property", property);
        NimLog.info("************ QChatSendSystemNotificationRequest end ****************");
        return packetBuilder;
    }

    /**
     * Fills tags from the param, skipping empty strings and null optionals; toType and type must
     * be non-null because their values are read without a check.
     */
    public static ProtoPacket encodeParam(QChatSendSystemNotificationParam param) {
        ProtoPacket packet = new ProtoPacket();
        // A null param yields an empty packet rather than an exception.
        if (param == null) {
            return packet;
        }
        packet.put(1, param.getToType().intValue());
        packet.put(2, param.getServerId());
        // Channel ID is optional here, so a server-wide notification simply has no tag 3.
        if (param.getChannelId() != null) {
            packet.put(3, param.getChannelId());
        }

        List<String> toAccids = param.getToAccids();
        if (toAccids != null && toAccids.size() > 0) {
            // Recipients travel as one JSON array string; a list of "a" and "b" becomes ["a","b"],
            // and a null or empty list leaves tag 4 out.
            packet.put(4, new JSONArray(toAccids).toString());
        }

        packet.put(11, param.getType().getValue());
        packet.put(12, param.getUuid());

        String body = param.getBody();
        if (!TextUtils.isEmpty(body)) {
            packet.put(14, body);
        }

        String attach = param.getAttach();
        if (!TextUtils.isEmpty(attach)) {
            packet.put(15, attach);
        }

        if (param.getExtension() != null) {
            // The extension map is turned into a JSON string here, whereas encodeImpl writes its
            // extension value as it is.
            packet.put(16, JsonMapUtils.toJson(param.getExtension()));
        }

        Integer status = param.getStatus();
        if (status != null) {
            packet.put(18, status.intValue());
        }

        // The payload is converted to JSON first and then dropped if the result is empty.
        String pushPayload = JsonMapUtils.toJson(param.getPushPayload());
        if (!TextUtils.isEmpty(pushPayload)) {
            packet.put(19, pushPayload);
        }

        String pushContent = param.getPushContent();
        if (!TextUtils.isEmpty(pushContent)) {
            packet.put(20, pushContent);
        }

        // The persist flag is sent only with explicit recipients, matching the tag 4 condition
        // above.
        if (toAccids != null && toAccids.size() > 0) {
            packet.put(100, param.isPersistEnable() ? 1 : 0);
        }

        packet.put(101, param.isPushEnable() ? 1 : 0);
        packet.put(102, param.isNeedBadge() ? 1 : 0);
        packet.put(103, param.isNeedPushNick() ? 1 : 0);
        packet.put(104, param.isRouteEnable() ? 1 : 0);

        String env = param.getEnv();
        if (!TextUtils.isEmpty(env)) {
            packet.put(21, env);
        }

        return packet;
    }

    /**
     * Encodes an existing notification model, for example when it is sent again; unlike
     * encodeParam, it tolerates null toType and type and always writes the channel ID, the status
     * and a resend flag.
     */
    public static ProtoPacket encodeImpl(QChatSystemNotificationImpl impl) {
        ProtoPacket packet = new ProtoPacket();
        if (impl == null) {
            return packet;
        }

        QChatSystemMessageToType toType = impl.getToType();
        if (toType != null) {
            packet.put(1, toType.getValue());
        }

        packet.put(2, impl.getServerId());
        packet.put(3, impl.getChannelId());

        List<String> toAccids = impl.getToAccids();
        if (toAccids != null && toAccids.size() > 0) {
            packet.put(4, new JSONArray(toAccids).toString());
        }

        QChatSystemNotificationType type = impl.getType();
        if (type != null) {
            packet.put(11, type.getValue());
        }

        // The client-side message ID fills tag 12, the same tag that encodeParam fills from the
        // param's uuid.
        packet.put(12, impl.getMsgIdClient());

        String body = impl.getBody();
        if (!TextUtils.isEmpty(body)) {
            packet.put(14, body);
        }

        String attach = impl.getAttach();
        if (!TextUtils.isEmpty(attach)) {
            packet.put(15, attach);
        }

        if (impl.getExtension() != null) {
            packet.put(16, impl.getExtension());
        }

        // Tag 17 is written only by this encoder; encodeParam never sets it.
        packet.put(17, impl.isResend() ? 1 : 0);
        packet.put(18, impl.getStatus());
        String pushPayload = impl.getPushPayload();
        if (!TextUtils.isEmpty(pushPayload)) {
            packet.put(19, pushPayload);
        }

        String pushContent = impl.getPushContent();
        if (!TextUtils.isEmpty(pushContent)) {
            packet.put(20, pushContent);
        }

        // Same rule as in encodeParam: tag 100 only when tag 4 carries recipients.
        if (toAccids != null && toAccids.size() > 0) {
            packet.put(100, impl.isPersistEnable() ? 1 : 0);
        }

        packet.put(101, impl.isPushEnable() ? 1 : 0);
        packet.put(102, impl.isNeedBadge() ? 1 : 0);
        packet.put(103, impl.isNeedPushNick() ? 1 : 0);
        packet.put(104, impl.isRouteEnable() ? 1 : 0);

        String env = impl.getEnv();
        if (!TextUtils.isEmpty(env)) {
            packet.put(21, env);
        }

        return packet;
    }

    @Override
    public byte getServiceId() {
        return 0x18;
    }

    @Override
    public byte getCommandId() {
        return 0x0D;
    }
}
