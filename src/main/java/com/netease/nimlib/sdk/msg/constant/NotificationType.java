package com.netease.nimlib.sdk.msg.constant;

/**
 * The kind of a super team notification message; the value is the "id" of its attachment JSON.
 * The values 40 to 50 follow the declaration order, and the member updates of a notification are
 * chosen by them (invite 40, kick 41, change owner 45, add manager 46, remove manager 47, apply
 * pass 49, invite accept 50).
 */
public enum NotificationType {
    /**
     * Keep the values explicit. They are matched against the JSON id, not the ordinal, so
     * reordering constants must not change them.
     */
    SUPER_TEAM_INVITE(40),
    SUPER_TEAM_KICK(41),
    SUPER_TEAM_LEAVE(42),
    SUPER_TEAM_UPDATE_T_INFO(43),
    SUPER_TEAM_DISMISS(44),
    SUPER_TEAM_CHANGE_OWNER(45),
    SUPER_TEAM_ADD_MANAGER(46),
    SUPER_TEAM_REMOVE_MANAGER(47),
    SUPER_TEAM_MUTE_MEMBER(48),
    SUPER_TEAM_APPLY_PASS(49),
    SUPER_TEAM_INVITE_ACCEPT(50);

    private final int value;

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with this value, or null when none has it.
     */
    public static NotificationType typeOfValue(int value) {
        // Any id outside 40 to 50 gives null, so callers must expect null for notifications of
        // other kinds.
        for (NotificationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
