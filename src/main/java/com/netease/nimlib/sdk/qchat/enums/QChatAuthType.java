package com.netease.nimlib.sdk.qchat.enums;

/**
 * How a QChat login proves the account: the token given in the login param, or a token
 * asked of the app's auth provider at each login.
 */
public enum QChatAuthType {
    /**
     * The token of the login param is sent as it is.
     */
    DEFAULT(0),
    /**
     * The auth provider of the SDK options gives a fresh token for the account.
     */
    DYNAMIC(1);

    /**
     * The number sent for the auth type; this enum has no lookup from a number back to a constant.
     */
    private final int value;

    QChatAuthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
