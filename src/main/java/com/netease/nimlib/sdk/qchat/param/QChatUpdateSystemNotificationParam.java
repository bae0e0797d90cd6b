/*
 * Holds a system notification update: the shared update info, the server-side message id and the
 * notification type are fixed at construction, while body, extension and status are optional
 * setters that start null.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.util.Map;

/**
 * Changes a sent system notification, named by its server-side id and type. Null fields are left
 * unchanged; the update info (postscript, push settings) is sent beside it.
 */
public class QChatUpdateSystemNotificationParam {

    /**
     * Carries the postscript, extension and push settings of the change; it is stored as given,
     * and the constructor accepts null without complaint.
     */
    private final QChatUpdateParam updateParam;
    private final long msgIdServer;
    private final QChatSystemNotificationType type;
    private String body;
    private Map<String, Object> extension;
    /**
     * Boxed Integer so null can mean unset rather than 0.
     */
    private Integer status;

    public QChatUpdateSystemNotificationParam(QChatUpdateParam updateParam, long msgIdServer, QChatSystemNotificationType type) {
        this.updateParam = updateParam;
        this.msgIdServer = msgIdServer;
        this.type = type;
    }

    public long getMsgIdServer() {
        return msgIdServer;
    }

    public QChatSystemNotificationType getType() {
        return type;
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

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
