package com.netease.nimlib.user;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the user info service the library does not have: the user infos kept locally. The library has no user info service, so none are kept.
 */
public final class UserInfoDBHelper {

    private UserInfoDBHelper() {
    }

    /**
     * The update time tags of the stored user infos of these accounts; accounts without one are
     * left out.
     */
    public static Map<String, Long> getUpdateTimeTags(Collection<String> accounts) {
        // This is always an empty map, whatever the accounts are, so every account counts as
        // having no stored info.
        return new HashMap<>();
    }
}
