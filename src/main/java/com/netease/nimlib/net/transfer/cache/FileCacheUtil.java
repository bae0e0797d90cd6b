package com.netease.nimlib.net.transfer.cache;

import android.content.Context;
import android.net.Uri;

import com.netease.nimlib.log.NimLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies of files to send, kept in the library's storage under a name of their own.
 */
public final class FileCacheUtil {

    private static final String TAG = "FileCacheUtil";

    private FileCacheUtil() {
    }

    /**
     * Whether a copy is already at the cache path.
     */
    public static boolean isCached(String path) {
        // isFile, so a directory at the path does not count. Any file there counts, whatever its
        // length.
        return new File(path).isFile();
    }

    /**
     * Copies the content of the uri to the cache path; false when it cannot be read or written.
     */
    public static boolean copyToCache(Context context, Uri uri, String path) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null instead of throwing, e.g. when the provider has
            // crashed.
            if (in == null) {
                NimLog.e(TAG, "cannot open " + uri);
                return false;
            }
            return copy(in, path);
        } catch (IOException | SecurityException e) {
            NimLog.e(TAG, "copy " + uri + " to cache error: " + e);
            return false;
        }
    }

    /**
     * Copies the file at the source path to the cache path; false when it cannot be read or
     * written.
     */
    public static boolean copyToCache(String sourcePath, String path) {
        // A missing source throws FileNotFoundException, an IOException, so this returns false.
        try (InputStream in = new FileInputStream(sourcePath)) {
            return copy(in, path);
        } catch (IOException e) {
            NimLog.e(TAG, "copy " + sourcePath + " to cache error: " + e);
            return false;
        }
    }

    private static boolean copy(InputStream in, String path) throws IOException {
        File target = new File(path);
        File folder = target.getParentFile();
        if (folder != null && !folder.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, the
            // FileOutputStream below throws instead.
            folder.mkdirs();
        }
        // FileOutputStream truncates any file already at the path before writing.
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }
}
