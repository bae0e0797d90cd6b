package com.netease.nimlib.qchat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The id of the current QChat link; each new link gets the next one, so packets can tell which
 * link they were sent on.
 */
public final class QChatLinkId {

    /**
     * Starts at 0, so get() returns 0 before the first link and the first next() gives 1.
     */
    private static final AtomicInteger ID = new AtomicInteger();

    private QChatLinkId() {
    }

    public static int get() {
        return ID.get();
    }

    public static int next() {
        return ID.incrementAndGet();
    }
}
