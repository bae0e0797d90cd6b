/*
 * Holds an update of another account's member info in one server: the server id and account id are
 * fixed at construction, while nick, avatar and anti-spam config are optional setters that start
 * null. There is no custom field, unlike the self-update.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.model.QChatAntiSpamConfig;

/**
 * Changes another member's info in a server. Null fields are left unchanged.
 */
public class QChatUpdateServerMemberInfoParam {

    private final long serverId;
    /**
     * Names the member to change; it is stored as given, with no check for null or empty here.
     */
    private final String accid;
    private String nick;
    private String avatar;
    private QChatAntiSpamConfig antiSpamConfig;

    public QChatUpdateServerMemberInfoParam(long serverId, String accid) {
        this.serverId = serverId;
        this.accid = accid;
    }

    public long getServerId() {
        return serverId;
    }

    public String getAccid() {
        return accid;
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

    public QChatAntiSpamConfig getAntiSpamConfig() {
        return antiSpamConfig;
    }

    public void setAntiSpamConfig(QChatAntiSpamConfig antiSpamConfig) {
        this.antiSpamConfig = antiSpamConfig;
    }
}
