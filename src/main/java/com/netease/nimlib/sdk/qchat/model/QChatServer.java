package com.netease.nimlib.sdk.qchat.model;

/**
 * A server (a community holding channels and members).
 */
public interface QChatServer {

    long getServerId();

    String getName();

    String getIcon();

    String getCustom();

    String getOwner();

    /**
     * Value of the invite mode the server was created or updated with.
     */
    int getInviteMode();

    /**
     * Value of the apply-join mode the server was created or updated with.
     */
    int getApplyMode();

    /**
     * Null when the server has no search type.
     */
    Integer getSearchType();

    /**
     * A plain boolean, unlike the boxed getSearchType, so it always has a value.
     */
    boolean isSearchEnable();

    boolean isValid();

    long getCreateTime();

    long getUpdateTime();
}
