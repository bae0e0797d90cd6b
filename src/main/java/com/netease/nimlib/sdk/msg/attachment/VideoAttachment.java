/*
 * Same JSON as FileAttachment; only the storage directory differs.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.util.storage.StorageType;

/**
 * A video file attachment.
 */
public class VideoAttachment extends FileAttachment {

    public VideoAttachment() {
    }

    public VideoAttachment(String attach) {
        super(attach);
    }

    /**
     * Puts getPathForSave and getThumbPathForSave under the video directory.
     */
    @Override
    protected StorageType storageType() {
        return StorageType.TYPE_VIDEO;
    }
}
