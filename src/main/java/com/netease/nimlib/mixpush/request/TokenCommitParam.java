package com.netease.nimlib.mixpush.request;

import com.netease.nimlib.mixpush.model.PushToken;

/**
 * The push token a commit sends to the server; an empty token turns push off.
 */
public class TokenCommitParam {

    /**
     * Carries type and name along with the token, so the server knows whose token it is, even an
     * empty one.
     */
    private final PushToken token;

    public TokenCommitParam(PushToken token) {
        this.token = token;
    }

    public PushToken getToken() {
        return token;
    }
}
