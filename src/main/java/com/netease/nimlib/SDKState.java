package com.netease.nimlib;

/**
 * STAND-IN for the user info service the library does not have: what the library may do in its
 * present state.
 */
public final class SDKState {

    private SDKState() {
    }

    /**
     * Whether the user infos of new team members are fetched. The library has no user info
     * service (no request fetches user infos), so they are not.
     */
    public static boolean shouldFetchUserInfo() {
        // Always false, so callers that check it skip fetching the user infos of new team members.
        return false;
    }
}
