/*
 * Holds one system notification to send. Server id, recipient kind, notification type and a random
 * uuid are fixed at construction, while channel, recipient accounts, content, status and push
 * options are set afterwards. Unlike the message param, persist and push start false and must be
 * switched on, while badge, push nick and route start true. The class only stores and returns
 * these values and does not check whether the optional fields fit the recipient kind.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A system notification to send. Server, recipient kind (toType, the value of a
 * QChatSystemMessageToType) and type are needed; the rest is optional. The client-side id (uuid) is
 * made when the param is made. Persist and push are off by default, badge, push nick and route on.
 */
public class QChatSendSystemNotificationParam {

    private final long serverId;
    /**
     * Boxed Integer, so null can be passed to the constructor; it is stored as given.
     */
    private final Integer toType;
    private final QChatSystemNotificationType type;
    private final String uuid;
    /**
     * Boxed and optional; null means no channel was set.
     */
    private Long channelId;
    /**
     * Recipient accounts, kept by reference; the persist flag's rule depends on this list holding
     * at least one entry.
     */
    private List<String> toAccids;
    private String body;
    private String attach;
    private Map<String, Object> extension;
    private Integer status;
    private Map<String, Object> pushPayload;
    private String pushContent;
    /**
     * persistEnable and pushEnable are plain booleans that default to false, unlike the three
     * flags below them, which default to true.
     */
    private boolean persistEnable;
    private boolean pushEnable;
    private boolean needBadge = true;
    private boolean needPushNick = true;
    private boolean routeEnable = true;
    private String env;

    public QChatSendSystemNotificationParam(long serverId, Integer toType, QChatSystemNotificationType type) {
        this.serverId = serverId;
        this.toType = toType;
        this.type = type;
        // A random uuid made once per instance, so two sends from the same param share it.
        this.uuid = UUID.randomUUID().toString();
    }

    public long getServerId() {
        return serverId;
    }

    public Integer getToType() {
        return toType;
    }

    public QChatSystemNotificationType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public List<String> getToAccids() {
        return toAccids;
    }

    public void setToAccids(List<String> toAccids) {
        this.toAccids = toAccids;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    /**
     * A custom status must be at least 10000; null leaves it unset.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    /**
     * Persisting needs at least one recipient account.
     */
    public boolean isPersistEnable() {
        return persistEnable;
    }

    public void setPersistEnable(boolean persistEnable) {
        this.persistEnable = persistEnable;
    }

    public boolean isPushEnable() {
        return pushEnable;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public boolean isNeedBadge() {
        return needBadge;
    }

    public void setNeedBadge(boolean needBadge) {
        this.needBadge = needBadge;
    }

    public boolean isNeedPushNick() {
        return needPushNick;
    }

    public void setNeedPushNick(boolean needPushNick) {
        this.needPushNick = needPushNick;
    }

    public boolean isRouteEnable() {
        return routeEnable;
    }

    public void setRouteEnable(boolean routeEnable) {
        this.routeEnable = routeEnable;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }
}
