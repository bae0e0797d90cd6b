package com.netease.nimlib.session;

import com.netease.nimlib.net.transfer.upload.UploadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The attachment uploads in progress, by the uuid of the message they belong to.
 */
public class MessageUploadRegistry {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why register, release and remove
     * check for null.
     */
    private final Map<String, UploadManager.UploadTask> uploads = new ConcurrentHashMap<>();

    private static final class Holder {
        static final MessageUploadRegistry INSTANCE = new MessageUploadRegistry();
    }

    public static MessageUploadRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public void register(String uuid, UploadManager.UploadTask task) {
        if (uuid != null && task != null) {
            // A second upload for the same uuid replaces the first in the map without cancelling
            // it.
            uploads.put(uuid, task);
        }
    }

    /**
     * Lets go of the message's upload: stops it if it is still running (an ended upload is left
     * as it is). The entry stays until remove.
     */
    public void release(String uuid) {
        // This only cancels. The entry stays until remove is called for the same uuid.
        UploadManager.UploadTask task = uuid == null ? null : uploads.get(uuid);
        if (task != null) {
            task.cancel();
        }
    }

    public void remove(String uuid) {
        if (uuid != null) {
            uploads.remove(uuid);
        }
    }
}
