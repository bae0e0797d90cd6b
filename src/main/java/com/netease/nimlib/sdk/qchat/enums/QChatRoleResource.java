package com.netease.nimlib.sdk.qchat.enums;

/**
 * A permission a role can allow or deny; its value is the key of a role's permission map and the
 * item of a permission check.
 */
public enum QChatRoleResource {
    /**
     * Update and delete the server.
     */
    MANAGE_SERVER(1),
    /**
     * Create, update and delete channels and categories.
     */
    MANAGE_CHANNEL(2),
    /**
     * Create, update and delete roles and their members.
     */
    MANAGE_ROLE(3),
    SEND_MSG(4),
    INVITE_MEMBER(5),
    KICK_MEMBER(6),
    BAN_MEMBER(7),
    UPDATE_OWN_MEMBER_INFO(8),
    UPDATE_OTHER_MEMBER_INFO(9),
    REVOKE_MSG(10),
    DELETE_MSG(11),
    MENTION_OTHERS(12),
    MENTION_ALL(13),
    MANAGE_BLACK_WHITE_LIST(14);

    private final int value;

    QChatRoleResource(int value) {
        this.value = value;
    }

    /**
     * Named value(), not getValue() as in the other enums, so code handling several of these enums
     * cannot use one accessor name.
     */
    public int value() {
        return value;
    }

    /**
     * The constant with this value, or null when none has it.
     */
    public static QChatRoleResource getByValue(int value) {
        // Keys run 1 to 14 with no gaps; any other key returns null.
        for (QChatRoleResource item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
