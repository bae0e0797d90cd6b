package com.netease.nimlib.user;

import com.netease.nimlib.log.NimLog;

import java.util.List;

/**
 * STAND-IN for the user info service the library does not have: fetches user infos. The library has no user info service; {@link com.netease.nimlib.SDKState}
 * says not to fetch, and a call only logs the accounts.
 */
public final class UserInfoFetcher {

    private UserInfoFetcher() {
    }

    public static void fetchUserInfo(List<String> accounts) {
        // This only logs. Nothing is fetched and nothing is returned, so callers see no change.
        NimLog.info("no user info service, not fetched: " + accounts);
    }
}
