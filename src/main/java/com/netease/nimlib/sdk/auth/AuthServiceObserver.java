package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Events of the IM login.
 */
public interface AuthServiceObserver {

    /**
     * The IM link's login status, each time it changes.
     */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
