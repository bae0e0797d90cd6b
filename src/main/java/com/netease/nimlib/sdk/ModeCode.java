package com.netease.nimlib.sdk;

/**
 * How QChat runs: on an IM login, or on its own login (independent).
 */
public enum ModeCode {
    /**
     * QChat uses the IM link's login rather than its own.
     */
    IM,
    INDEPENDENT
}
