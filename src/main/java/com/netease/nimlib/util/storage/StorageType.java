package com.netease.nimlib.util.storage;

/**
 * The kinds of saved files, each in a folder of its own.
 */
public enum StorageType {
    /**
     * Each name is the folder files of that type are saved in. Renaming one sends new files
     * elsewhere, and files saved earlier are not found.
     */
    TYPE_FILE("file"),
    TYPE_AUDIO("audio"),
    TYPE_IMAGE("image"),
    TYPE_VIDEO("video");

    private final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
