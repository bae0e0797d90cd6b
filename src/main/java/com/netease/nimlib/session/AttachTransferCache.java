/*
 * Tracks the uuids of messages whose attachment is being transferred, in one shared instance
 * reached through getInstance.
 */
package com.netease.nimlib.session;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The uuids of the messages whose attachment is being transferred.
 */
public class AttachTransferCache {

    /**
     * A set backed by a ConcurrentHashMap, so adds and removes from several threads need no
     * locking.
     */
    private final Set<String> transferring = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static final class Holder {
        static final AttachTransferCache INSTANCE = new AttachTransferCache();
    }

    public static AttachTransferCache getInstance() {
        return Holder.INSTANCE;
    }

    public void add(String uuid) {
        // A null uuid is skipped, since the concurrent map rejects null keys.
        if (uuid != null) {
            transferring.add(uuid);
        }
    }

    public void remove(String uuid) {
        if (uuid != null) {
            transferring.remove(uuid);
        }
    }
}
