package com.netease.nimlib.sdk.auth;

/**
 * Gives the login token of an account, for logins with a dynamic token.
 */
public interface AuthProvider {

    /**
     * Returns the token for the given account.
     */
    String getToken(String account);
}
