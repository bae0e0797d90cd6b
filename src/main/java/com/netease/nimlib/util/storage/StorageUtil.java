package com.netease.nimlib.util.storage;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;

import java.io.File;

/**
 * Where the library saves files: the storage root of the options (or the app's files folder),
 * one folder per storage type.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * The path to save a file of the given name and type; its folder is made if missing.
     */
    public static String getWritePath(String name, StorageType type) {
        String root = NimCore.getOptions().sdkStorageRootPath;
        // A null or empty root falls back to the app's files folder. An image "a.jpg" then goes to
        // <files>/nim/image/a.jpg.
        File base = TextUtils.isEmpty(root) ? new File(NimCore.getContext().getFilesDir(), "nim") : new File(root);
        File folder = new File(base, type.getFolder());
        // An existing folder is left as it is.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, name).getAbsolutePath();
    }
}
