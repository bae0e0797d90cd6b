package com.netease.nimlib.sdk.team.constant;

/**
 * The role of a member in a team; the value is the member type on the wire and in the local table.
 */
public enum TeamMemberType {
    /**
     * Only these three roles exist. A stored or received value outside 0..2 reads as Normal
     * through typeOfValue.
     */
    Normal(0),
    Owner(1),
    Manager(2);

    private final int value;

    TeamMemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with this value; Normal for an unknown value.
     */
    public static TeamMemberType typeOfValue(int value) {
        // This scans the three constants. A value that matches none falls through to Normal, so
        // callers never get null.
        for (TeamMemberType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Normal;
    }
}
