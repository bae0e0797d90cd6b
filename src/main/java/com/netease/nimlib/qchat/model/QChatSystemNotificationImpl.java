/*
 * Holds one system notification decoded from a ProtoPacket by fromProperty, which copies the tags
 * into fields of a new instance and parses tag 4 as a JSON array of account ids. Target type and
 * notification type are kept as raw ints and mapped to their enums on each getter call, with null
 * when no constant matches. After construction only the parsed attachment and the resend flag
 * change. The attachment stays null until QChatSystemNotificationAttachmentImpl reads getAttach
 * and calls setAttachment, and setResend may overwrite the value read from tag 17.
 */
package com.netease.nimlib.qchat.model;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.systemnotification.QChatSystemNotificationAttachmentImpl;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemMessageToType;
import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;
import com.netease.nimlib.util.JsonUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A system notification, read from a property packet. Tags as the send request writes them: 1 to
 * type, 2 server, 3 channel, 4 accounts (JSON array), 11 type, 12 client id, 14 body, 15 attach,
 * 16 extension, 17 resend, 18 status, 19 push payload, 20 push content, 21 env, 100 to 104 flags;
 * 13 server id as the update request writes it; the server fills 5 sender, 6 sender nick, 7 time
 * and 8 update time.
 */
public class QChatSystemNotificationImpl implements QChatSystemNotification {

    private int toType;
    private long serverId;
    private long channelId;
    private List<String> toAccids;
    private String fromAccount;
    private String fromNick;
    private long time;
    private long updateTime;
    private int type;
    private String msgIdClient;
    private long msgIdServer;
    private String body;
    private String attach;
    /**
     * fromProperty does not fill this field; the raw text stays in attach.
     */
    private QChatSystemNotificationAttachmentImpl attachment;
    private String extension;
    private boolean resend;
    private int status;
    private String pushPayload;
    private String pushContent;
    private String env;
    private boolean persistEnable;
    /**
     * These four default to true so that a packet without tags 101 to 104 leaves them on;
     * persistEnable has no such default and starts false.
     */
    private boolean pushEnable = true;
    private boolean needBadge = true;
    private boolean needPushNick = true;
    private boolean routeEnable = true;

    @Override
    public QChatSystemMessageToType getToType() {
        // Linear search over all constants; a value with no matching constant gives null, and no
        // getter exposes the raw target number.
        for (QChatSystemMessageToType value : QChatSystemMessageToType.values()) {
            if (value.getValue() == toType) {
                return value;
            }
        }
        return null;
    }

    @Override
    public long getServerId() {
        return serverId;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    @Override
    public List<String> getToAccids() {
        return toAccids;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public QChatSystemNotificationType getType() {
        // Same lookup for tag 11; callers that need the number for an unmatched type can use
        // getRawType.
        for (QChatSystemNotificationType value : QChatSystemNotificationType.values()) {
            if (value.getValue() == type) {
                return value;
            }
        }
        return null;
    }

    /**
     * The type as sent, also when it has no {@link QChatSystemNotificationType} constant.
     */
    public int getRawType() {
        return type;
    }

    @Override
    public String getMsgIdClient() {
        return msgIdClient;
    }

    @Override
    public long getMsgIdServer() {
        return msgIdServer;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getAttach() {
        return attach;
    }

    /**
     * The attachment parsed from the attach string; null until
     * {@link QChatSystemNotificationAttachmentImpl#parseQChatSystemNotificationAttachment} ran.
     */
    public QChatSystemNotificationAttachmentImpl getAttachment() {
        return attachment;
    }

    /**
     * Called by the attachment parser; fromProperty never sets the attachment itself.
     */
    public void setAttachment(QChatSystemNotificationAttachmentImpl attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    public boolean isResend() {
        return resend;
    }

    /**
     * Lets outside code change the resend flag after it was read from tag 17.
     */
    public void setResend(boolean resend) {
        this.resend = resend;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getPushPayload() {
        return pushPayload;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public String getEnv() {
        return env;
    }

    @Override
    public boolean isPersistEnable() {
        return persistEnable;
    }

    @Override
    public boolean isPushEnable() {
        return pushEnable;
    }

    @Override
    public boolean isNeedBadge() {
        return needBadge;
    }

    @Override
    public boolean isNeedPushNick() {
        return needPushNick;
    }

    @Override
    public boolean isRouteEnable() {
        return routeEnable;
    }

    /**
     * Null for a null packet. Absent push, badge, push-nick and route flags read as true; an absent
     * persist flag reads as false.
     */
    public static QChatSystemNotificationImpl fromProperty(ProtoPacket packet) {
        if (packet == null) {
            return null;
        }
        QChatSystemNotificationImpl notification = new QChatSystemNotificationImpl();
        notification.toType = packet.getInt(1);
        notification.serverId = packet.getLong(2);
        notification.channelId = packet.getLong(3);
        // Tag 4 carries the account list as JSON array text; for example ["a","b"] becomes a
        // two-element list.
        String toAccids = packet.getString(4);
        // An empty or absent string, or text for which JsonUtils.parseArray returns null, leaves
        // toAccids null rather than an empty list.
        if (!TextUtils.isEmpty(toAccids)) {
            JSONArray array = JsonUtils.parseArray(toAccids);
            if (array != null) {
                notification.toAccids = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // optString turns each element into text, so a number such as 5 in the array
                    // is kept as "5".
                    notification.toAccids.add(array.optString(i));
                }
            }
        }
        notification.fromAccount = packet.getString(5);
        notification.fromNick = packet.getString(6);
        // Tags 7 and 8 are copied as they come; no unit conversion is applied here.
        notification.time = packet.getLong(7);
        notification.updateTime = packet.getLong(8);
        notification.type = packet.getInt(11);
        notification.msgIdClient = packet.getString(12);
        notification.msgIdServer = packet.getLong(13);
        notification.body = packet.getString(14);
        notification.attach = packet.getString(15);
        notification.extension = packet.getString(16);
        notification.resend = packet.getInt(17) != 0;
        notification.status = packet.getInt(18);
        notification.pushPayload = packet.getString(19);
        notification.pushContent = packet.getString(20);
        notification.env = packet.getString(21);
        // There is no presence check, so persistence is off unless tag 100 holds a nonzero value.
        // The next four flags are overwritten only when their tag exists.
        notification.persistEnable = packet.getInt(100) != 0;
        // Example: a packet with 102 = 0 and no 101, 103 or 104 yields pushEnable true, needBadge
        // false, needPushNick true and routeEnable true.
        if (packet.has(101)) {
            notification.pushEnable = packet.getInt(101) != 0;
        }
        if (packet.has(102)) {
            notification.needBadge = packet.getInt(102) != 0;
        }
        if (packet.has(103)) {
            notification.needPushNick = packet.getInt(103) != 0;
        }
        if (packet.has(104)) {
            notification.routeEnable = packet.getInt(104) != 0;
        }
        return notification;
    }

    @Override
    public String toString() {
        // Prints only ids, target, recipients, sender account, type and status; body, attach,
        // extension, push fields and the flags are left out of the text.
        return "QChatSystemNotificationImpl{" +
                "toType=" + toType +
                ", serverId=" + serverId +
                ", channelId=" + channelId +
                ", toAccids=" + toAccids +
                ", fromAccount='" + fromAccount + '\'' +
                ", type=" + type +
                ", msgIdClient='" + msgIdClient + '\'' +
                ", msgIdServer=" + msgIdServer +
                ", status=" + status +
                '}';
    }
}
