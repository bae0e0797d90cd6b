/*
 * Collects everything needed to send one channel message. Server, channel, type and a random uuid
 * are fixed at construction, while content, push, mention and routing options are set afterwards.
 * toQChatMessage hands the whole param to QChatMessageImpl.fromParam to build the message object.
 * Because the constructor calls UUID.randomUUID, each instance carries its own id, and reusing one
 * instance for a second send reuses that id. Flags are primitives with fixed defaults, while
 * serverStatus and subType are boxed so that null means unset.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A message to send to a channel. Server, channel and type are needed; the rest is optional. The
 * client-side id (uuid) is made when the param is made. The flags default as on a message: history,
 * push, badge, push nick and route on.
 */
public class QChatSendMessageParam {

    private final long serverId;
    private final long channelId;
    private final MsgTypeEnum type;
    /**
     * A random UUID string of 36 characters with hyphens; it is final, so it cannot be replaced
     * after construction.
     */
    private final String uuid;
    private String body;
    private String attach;
    /**
     * extension and pushPayload are maps of arbitrary values, held as the same reference the
     * caller set.
     */
    private Map<String, Object> extension;
    private String pushContent;
    private Map<String, Object> pushPayload;
    /**
     * Mention targets are given as account ids here and as role ids on the next field;
     * mentionedAll is a separate flag that starts false.
     */
    private List<String> mentionedAccidList;
    private List<Long> mentionedRoleIdList;
    private boolean mentionedAll;
    /**
     * These five flags start true, so a caller only needs a setter to turn one off.
     */
    private boolean historyEnable = true;
    private boolean pushEnable = true;
    private boolean needBadge = true;
    private boolean needPushNick = true;
    private boolean routeEnable = true;
    /**
     * Boxed so that null stays distinct from zero; the getter's comment gives the accepted range.
     */
    private Integer serverStatus;
    private QChatMessageAntiSpamOption antiSpamOption;
    private String env;
    private Integer subType;

    public QChatSendMessageParam(long serverId, long channelId, MsgTypeEnum type) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
        // Made once here, so getUuid returns the same value on every call for this instance.
        this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Builds the message this param describes.
     */
    public QChatMessage toQChatMessage() {
        // Passes this whole param, so call it after the setters for the message to carry the final
        // field values.
        return QChatMessageImpl.fromParam(this);
    }

    public long getServerId() {
        return serverId;
    }

    public long getChannelId() {
        return channelId;
    }

    public MsgTypeEnum getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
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

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public List<String> getMentionedAccidList() {
        return mentionedAccidList;
    }

    public void setMentionedAccidList(List<String> mentionedAccidList) {
        this.mentionedAccidList = mentionedAccidList;
    }

    public List<Long> getMentionedRoleIdList() {
        return mentionedRoleIdList;
    }

    public void setMentionedRoleIdList(List<Long> mentionedRoleIdList) {
        this.mentionedRoleIdList = mentionedRoleIdList;
    }

    public boolean isMentionedAll() {
        return mentionedAll;
    }

    public void setMentionedAll(boolean mentionedAll) {
        this.mentionedAll = mentionedAll;
    }

    public boolean isHistoryEnable() {
        return historyEnable;
    }

    public void setHistoryEnable(boolean historyEnable) {
        this.historyEnable = historyEnable;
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

    /**
     * A custom status must be at least 10000; null leaves it unset.
     */
    public Integer getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(Integer serverStatus) {
        this.serverStatus = serverStatus;
    }

    public QChatMessageAntiSpamOption getAntiSpamOption() {
        return antiSpamOption;
    }

    public void setAntiSpamOption(QChatMessageAntiSpamOption antiSpamOption) {
        this.antiSpamOption = antiSpamOption;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    /**
     * Boxed so that null leaves the sub-type unset instead of meaning zero.
     */
    public Integer getSubType() {
        return subType;
    }

    public void setSubType(Integer subType) {
        this.subType = subType;
    }
}
