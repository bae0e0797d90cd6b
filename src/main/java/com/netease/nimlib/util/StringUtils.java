package com.netease.nimlib.util;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * The extension of the file name at the end of a path, without the dot; "" when it has none.
     */
    public static String getFileExtension(String path) {
        if (isEmpty(path)) {
            return "";
        }
        // Dots in folder names are ignored, so "a.b/file" gives "". "dir/x.tar.gz" gives "gz",
        // ".rc" gives "rc" and "x." gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
