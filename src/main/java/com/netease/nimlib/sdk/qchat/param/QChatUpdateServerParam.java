/*
 * Holds a server update with the server id fixed at construction and eight optional settings:
 * name, icon, custom data, invite mode, apply-join mode, search type, search flag and anti-spam
 * config. Every optional field starts null, and each setter overwrites its field, so a caller sets
 * only the ones to change.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Changes a server. Null fields are left unchanged.
 */
public class QChatUpdateServerParam {

    private final long serverId;
    private String name;
    private String icon;
    private String custom;
    /**
     * Null unless setInviteMode is called.
     */
    private QChatInviteMode inviteMode;
    private QChatApplyJoinMode applyMode;
    /**
     * Boxed Integer so that null can mean not set; a primitive int would default to 0 and could
     * not be told apart from an explicit 0.
     */
    private Integer searchType;
    /**
     * Boxed Boolean for the same reason: null is unset, while false is an explicit choice.
     */
    private Boolean searchEnable;
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatUpdateServerParam(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public QChatInviteMode getInviteMode() {
        return inviteMode;
    }

    public void setInviteMode(QChatInviteMode inviteMode) {
        this.inviteMode = inviteMode;
    }

    public QChatApplyJoinMode getApplyMode() {
        return applyMode;
    }

    public void setApplyMode(QChatApplyJoinMode applyMode) {
        this.applyMode = applyMode;
    }

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    public Boolean getSearchEnable() {
        return searchEnable;
    }

    public void setSearchEnable(Boolean searchEnable) {
        this.searchEnable = searchEnable;
    }

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
