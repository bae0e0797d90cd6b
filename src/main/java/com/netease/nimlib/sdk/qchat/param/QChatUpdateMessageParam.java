package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;

import java.util.Map;

/**
 * Changes a sent message, named by server, channel, send time and server-side id. The body is
 * always sent; status, sub type, extension and anti-spam option only when set. The update info
 * (postscript, push settings) is sent beside it.
 */
public class QChatUpdateMessageParam {

    /**
     * The update info is held by reference and is not checked for null.
     */
    private final QChatUpdateParam updateParam;
    private final long serverId;
    private final long channelId;
    /**
     * Together with the server and channel ids, time and msgIdServer name the message to change.
     */
    private final long time;
    private final long msgIdServer;
    /**
     * The class comment says the body is always sent. That means a null body is sent as null
     * rather than being skipped.
     */
    private String body;
    /**
     * These are boxed, so null means "not set" and the field is left out of the update.
     */
    private Integer serverStatus;
    private Integer subType;
    private Map<String, Object> extension;
    private QChatMessageAntiSpamOption antiSpamOption;

    /**
     * The identifying fields are final, and only the content fields have setters.
     */
    public QChatUpdateMessageParam(QChatUpdateParam updateParam, long serverId, long channelId, long time, long msgIdServer) {
        this.updateParam = updateParam;
        this.serverId = serverId;
        this.channelId = channelId;
        this.time = time;
        this.msgIdServer = msgIdServer;
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getTime() {
        return time;
    }

    public long getMsgIdServer() {
        return msgIdServer;
    }

    public QChatUpdateParam getUpdateParam() {
        return updateParam;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * A custom status must be at least 10000; null leaves it unchanged.
     */
    public Integer getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
    }

    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public QChatMessageAntiSpamOption getAntiSpamOption() {
        return antiSpamOption;
    }

    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }
}
