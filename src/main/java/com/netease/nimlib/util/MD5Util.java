/*
 * Computes the MD5 digest of a file path or a content URI as 32 lower-case hex characters, with
 * both paths sharing the stream reader md5. Any read failure is logged and gives null.
 */
package com.netease.nimlib.util;

import android.content.Context;
import android.net.Uri;

import com.netease.nimlib.log.NimLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of file contents, as lower-case hex; null when the content cannot be read.
 */
public final class MD5Util {

    private static final String TAG = "MD5Util";

    private MD5Util() {
    }

    public static String getFileMd5(String path) {
        // A missing or unreadable file throws FileNotFoundException, which is an IOException, so
        // it also gives null.
        try (InputStream in = new FileInputStream(path)) {
            return md5(in);
        } catch (IOException e) {
            NimLog.e(TAG, "md5 of " + path + " error: " + e);
            return null;
        }
    }

    public static String getUriMd5(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream may return null. try-with-resources skips closing a null resource,
            // and null is returned.
            return in == null ? null : md5(in);
        } catch (IOException | SecurityException e) {
            NimLog.e(TAG, "md5 of " + uri + " error: " + e);
            return null;
        }
    }

    private static String md5(InputStream in) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so the callers' IOException handling also covers a missing MD5 provider.
            throw new IOException(e);
        }
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        StringBuilder hex = new StringBuilder(32);
        for (byte b : digest.digest()) {
            // Masking to 0..255 stops negative bytes from sign-extending. Each byte gives two
            // digits, for example -1 gives ff.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
