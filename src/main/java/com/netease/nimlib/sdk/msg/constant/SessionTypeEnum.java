package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of a session.
 */
public enum SessionTypeEnum {
    /**
     * No numeric value and no typeOfValue, unlike the other enums here.
     */
    SUPER_TEAM
}
