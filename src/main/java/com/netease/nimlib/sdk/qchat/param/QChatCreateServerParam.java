/*
 * Holder for a new server's settings. Name, invite mode and apply-join mode are final constructor
 * values. Icon, custom data, search type and the anti-spam config start as null, and setters fill
 * them in.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatApplyJoinMode;
import com.netease.nimlib.sdk.qchat.enums.QChatInviteMode;
import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Parameters of creating a server. Invite and apply modes are required; icon, custom, search type
 * and the anti-spam config are optional, and a new server is searchable unless turned off.
 */
public class QChatCreateServerParam {

    private final String name;
    private final QChatInviteMode inviteMode;
    private final QChatApplyJoinMode applyJoinMode;
    private String icon;
    private String custom;
    /**
     * Boxed, so null means no search type was chosen. searchEnable, by contrast, is primitive and
     * can never be unset.
     */
    private Integer searchType;
    /**
     * Primitive, so it always holds a value; the initializer decides what a caller gets when
     * setSearchEnable is never called.
     */
    private boolean searchEnable = true;
    private QChatAntiSpamConfig antiSpamConfig;

    /**
     * Neither mode is checked for null; the constructor stores whatever it receives.
     */
    public QChatCreateServerParam(String name, QChatInviteMode inviteMode, QChatApplyJoinMode applyJoinMode) {
        this.name = name;
        this.inviteMode = inviteMode;
        this.applyJoinMode = applyJoinMode;
    }

    public String getName() {
        return name;
    }

    public QChatInviteMode getInviteMode() {
        return inviteMode;
    }

    public QChatApplyJoinMode getApplyJoinMode() {
        return applyJoinMode;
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

    public Integer getSearchType() {
        return searchType;
    }

    public void setSearchType(Integer searchType) {
        this.searchType = searchType;
    }

    /**
     * Named get rather than is, and returns the primitive flag directly.
     */
    public boolean getSearchEnable() {
        return searchEnable;
    }

    public void setSearchEnable(boolean searchEnable) {
        this.searchEnable = searchEnable;
    }

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
