/*
 * Runs each upload on a pool thread and returns an UploadTask at once, so the caller can cancel
 * while it runs. The file is opened from its path or, failing that, its uri. The bytes are
 * streamed in a POST, and a 200 or 201 answer is read as the download URL. Cancel and the worker
 * share the task's volatile flag and connection. Every ending goes through finish, which lets only
 * the first report reach the callback.
 */
package com.netease.nimlib.net.transfer.upload;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads attachment files to the file server of the SDK options (fileServerUrl) on background
 * threads: an HTTP POST of the file's bytes to "{fileServerUrl}/{file name}", answered with
 * the URL the file is downloaded from as the response text.
 */
public class UploadManager {

    private static final String TAG = "UploadManager";

    private static final int BUFFER_SIZE = 8 * 1024;

    private static final int TIMEOUT = 30000;

    /**
     * Daemon threads from a cached pool; each queued upload gets a thread without waiting for
     * another to end.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "nim-upload");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Holder {
        static final UploadManager INSTANCE = new UploadManager();
    }

    public static UploadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Starts uploading the attachment's file (its path, else its uri); the callback gets param.
     */
    public <T> UploadTask upload(FileAttachment attachment, T param, UploadCallback<T> callback) {
        // The task is returned before run starts, so cancel may come first; the copy loop then
        // exits at once and the upload ends in onCancel.
        UploadTask task = new UploadTask();
        executor.execute(() -> run(task, attachment, param, callback));
        return task;
    }

    private <T> void run(UploadTask task, FileAttachment attachment, T param, UploadCallback<T> callback) {
        String server = NimCore.getOptions().fileServerUrl;
        if (TextUtils.isEmpty(server)) {
            finish(task, () -> callback.onFailure(param, -1, "no file server url in the SDK options"));
            return;
        }
        HttpURLConnection connection = null;
        // open throws when the attachment has neither a readable path nor a uri stream; the catch
        // turns that into onFailure with code -1.
        try (InputStream in = open(attachment)) {
            long total = size(attachment);
            // Trailing slashes are stripped and the name URL-encoded: a server ending in "/up//"
            // and a file "a b.jpg" give ".../up/a+b.jpg".
            URL url = new URL(server.replaceAll("/+$", "") + "/" + URLEncoder.encode(fileName(attachment), "UTF-8"));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            // Only a path gives a size up front; for a uri no fixed length is set.
            if (total >= 0) {
                connection.setFixedLengthStreamingMode(total);
            }
            // Published so cancel can disconnect a write or read that is blocked.
            task.connection = connection;
            long sent = 0;
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while (!task.cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    sent += read;
                    // With an unknown total the total reported equals sent, e.g. (8192, 8192)
                    // after the first buffer of a uri.
                    callback.onProgress(param, sent, total >= 0 ? total : sent);
                }
            }
            // A cancel during the copy skips reading the response entirely.
            if (task.cancelled) {
                finish(task, () -> callback.onCancel(param));
                return;
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_CREATED) {
                finish(task, () -> callback.onFailure(param, code, "http " + code));
                return;
            }
            // The whole body, trimmed of whitespace and line breaks, is taken as the file's URL.
            String fileUrl = readText(connection.getInputStream()).trim();
            if (fileUrl.isEmpty()) {
                finish(task, () -> callback.onFailure(param, code, "the file server answered no url"));
                return;
            }
            finish(task, () -> callback.onSuccess(param, fileUrl));
        } catch (IOException e) {
            // A disconnect caused by cancel arrives as an IOException and is reported as a cancel,
            // not a failure.
            if (task.cancelled) {
                finish(task, () -> callback.onCancel(param));
            } else {
                NimLog.e(TAG, "upload error: " + e);
                finish(task, () -> callback.onFailure(param, -1, e.toString()));
            }
        } finally {
            // Cleared before disconnecting so a cancel after this point does not touch the closed
            // connection.
            task.connection = null;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The check-and-set runs under the task's lock so only the first caller reports. The callback
     * runs outside the lock, so it never holds the task's monitor.
     */
    private static void finish(UploadTask task, Runnable report) {
        synchronized (task) {
            if (task.finished) {
                return;
            }
            task.finished = true;
        }
        report.run();
    }

    /**
     * A non-empty path wins over the uri; a uri whose resolver returns no stream counts as no
     * file.
     */
    private static InputStream open(FileAttachment attachment) throws IOException {
        if (!TextUtils.isEmpty(attachment.getPath())) {
            return new FileInputStream(attachment.getPath());
        }
        if (attachment.getUri() != null) {
            InputStream in = NimCore.getContext().getContentResolver().openInputStream(attachment.getUri());
            if (in != null) {
                return in;
            }
        }
        throw new IOException("the attachment has no file");
    }

    /**
     * The byte count of the file at the path; -1 when it is known only by reading (a uri).
     */
    private static long size(FileAttachment attachment) {
        if (!TextUtils.isEmpty(attachment.getPath())) {
            return new File(attachment.getPath()).length();
        }
        return -1;
    }

    /**
     * open has already succeeded when this runs, so an empty path here implies a non-null uri; a
     * uri with no last segment is named "file".
     */
    private static String fileName(FileAttachment attachment) {
        if (!TextUtils.isEmpty(attachment.getPath())) {
            return new File(attachment.getPath()).getName();
        }
        String name = attachment.getUri().getLastPathSegment();
        return TextUtils.isEmpty(name) ? "file" : name;
    }

    /**
     * Reads the body to its end and decodes it as UTF-8, closing the stream either way.
     */
    private static String readText(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * A started upload, kept to cancel it.
     */
    public static class UploadTask {

        /**
         * Written by cancel on the caller's thread and read by the upload thread, hence volatile.
         */
        private volatile boolean cancelled;

        private volatile boolean finished;

        private volatile HttpURLConnection connection;

        /**
         * Stops the upload; it ends with onCancel unless it had already ended.
         */
        public void cancel() {
            // Once finish has run, cancel changes nothing and no onCancel follows.
            if (finished) {
                return;
            }
            cancelled = true;
            HttpURLConnection open = connection;
            if (open != null) {
                open.disconnect();
            }
        }
    }
}
