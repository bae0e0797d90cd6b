package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * A message of a session as received: who sent it to which session, when, its text, and its
 * attachment as JSON text and, once parsed, as an object.
 */
public class IMMessageImpl implements Serializable {

    private String uuid;
    private long serverId;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private MsgTypeEnum msgType;
    private long time;
    private String content;
    /**
     * This is the attachment text as received. It is read back only while attachment is null; see
     * getAttachStr.
     */
    private String attachStr;
    /**
     * Once this is set, it takes over getAttachStr. Changes to it then show in what is saved and
     * sent, while attachStr is no longer read.
     */
    private MsgAttachment attachment;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The attachment as JSON: from the parsed attachment when there is one (with send true only
     * what is sent to the server), else the text as received.
     */
    public String getAttachStr(boolean send) {
        // Example: an unparsed notification returns attachStr unchanged. A parsed image returns
        // its own toJson(send), which may differ from the received text.
        return attachment != null ? attachment.toJson(send) : attachStr;
    }

    public void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String toString() {
        // Content and attachment are left out, so logging a message does not write its text.
        return "IMMessage{uuid=" + uuid + ", session=" + sessionId + ", from=" + fromAccount + ", type=" + msgType + ", time=" + time + "}";
    }
}
