package com.netease.nimlib.biz.priority;

/**
 * The priority a request is sent with.
 */
public enum RequestPriority {
    /**
     * This is the only value, so the priority never differs between requests.
     */
    DEFAULT
}
