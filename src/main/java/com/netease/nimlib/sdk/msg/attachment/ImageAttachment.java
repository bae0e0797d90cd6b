/*
 * Same JSON as FileAttachment; only the storage directory differs.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.util.storage.StorageType;

/**
 * An image file attachment.
 */
public class ImageAttachment extends FileAttachment {

    public ImageAttachment() {
    }

    public ImageAttachment(String attach) {
        super(attach);
    }

    /**
     * Puts getPathForSave and getThumbPathForSave under the image directory.
     */
    @Override
    protected StorageType storageType() {
        return StorageType.TYPE_IMAGE;
    }
}
