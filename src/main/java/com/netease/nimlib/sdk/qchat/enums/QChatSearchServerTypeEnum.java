package com.netease.nimlib.sdk.qchat.enums;

/**
 * Which servers a server search looks among.
 */
public enum QChatSearchServerTypeEnum {
    /**
     * No search type: nothing is searched.
     */
    undefined(0),
    /**
     * The servers open to search.
     */
    square(1),
    /**
     * The servers the user has joined.
     */
    personal(2);

    private final int value;

    QChatSearchServerTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Here the value equals the ordinal, but read getValue, since in other enums the two differ.
     */
    public int getValue() {
        return value;
    }
}
