/*
 * Holds an update of the current user's own member profile in one server, with the server id fixed
 * at construction and nick, avatar, custom data and anti-spam config as optional setters.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Changes this user's own member info in a server. Null fields are left unchanged.
 */
public class QChatUpdateMyMemberInfoParam {

    /**
     * Only identifies the server; no account id is held, unlike the update of another member's
     * info, which also takes an accid.
     */
    private final long serverId;
    private String nick;
    private String avatar;
    private String custom;
    /**
     * Null unless setAntiSpamConfig is called.
     */
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatUpdateMyMemberInfoParam(long serverId) {
        this.serverId = serverId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
