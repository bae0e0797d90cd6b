/*
 * Same JSON as FileAttachment; only the storage directory differs.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.util.storage.StorageType;

/**
 * An audio file attachment.
 */
public class AudioAttachment extends FileAttachment {

    public AudioAttachment() {
    }

    public AudioAttachment(String attach) {
        super(attach);
    }

    /**
     * Puts getPathForSave and getThumbPathForSave under the audio directory.
     */
    @Override
    protected StorageType storageType() {
        return StorageType.TYPE_AUDIO;
    }
}
