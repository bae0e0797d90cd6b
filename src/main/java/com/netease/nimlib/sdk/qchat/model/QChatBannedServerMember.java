package com.netease.nimlib.sdk.qchat.model;

/**
 * A member banned from a server.
 */
public interface QChatBannedServerMember {

    /**
     * Together with getAccid, names the banned account in that server.
     */
    long getServerId();

    String getAccid();

    String getCustom();

    long getBanTime();

    boolean isValid();

    long getCreateTime();

    long getUpdateTime();
}
