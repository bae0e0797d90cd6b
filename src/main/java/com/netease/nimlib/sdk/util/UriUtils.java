package com.netease.nimlib.sdk.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.netease.nimlib.util.StringUtils;

/**
 * Helpers for content and file uris.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * The file extension of what the uri points at, without the dot: from its MIME type for a
     * content uri, else from its last path segment; "" when unknown.
     */
    public static String getFileExtensionFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        // The resolver is asked for a MIME type only for content uris with a context. File uris,
        // or a null context, go by name.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String type = context.getContentResolver().getType(uri);
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (!TextUtils.isEmpty(extension)) {
                return extension;
            }
        }
        // This is also reached when the content type maps to no extension, so a named content uri
        // can still yield one.
        String name = uri.getLastPathSegment();
        return name == null ? "" : StringUtils.getFileExtension(name);
    }
}
