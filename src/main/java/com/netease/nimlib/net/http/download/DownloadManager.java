/*
 * Runs each DownloadTask on a pool thread, from connect through a streamed copy into a ".tmp"
 * sibling and a final rename, and reports every stage to the task's listener. Cancellation is
 * shared with DownloadTask: cancel flips a volatile flag and breaks the connection the task holds,
 * and the copy loop checks that flag between reads. HTTP 403/410 end in onExpire, other non-200
 * codes and short bodies in onFail.
 */
package com.netease.nimlib.net.http.download;

import com.netease.nimlib.log.NimLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on background threads: each task's URL is fetched into a temporary
 * file next to its path, which is renamed to the path once complete, so a file at the path is
 * always whole.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";

    private static final int BUFFER_SIZE = 8 * 1024;

    private static final int TIMEOUT = 30000;

    /**
     * A cached pool gives each waiting download its own thread; daemon threads do not keep the
     * process alive.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "nim-download");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The holder class defers creating the instance until getInstance is first called.
     */
    private static final class Holder {
        static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    public void download(final DownloadTask task) {
        executor.execute(() -> run(task));
    }

    public void cancel(DownloadTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    private void run(DownloadTask task) {
        DownloadListener listener = task.getListener();
        // A task cancelled before its thread starts gets onCancel without onStart.
        if (task.isCancelled()) {
            listener.onCancel(task);
            return;
        }
        listener.onStart(task);
        File target = new File(task.getPath());
        File temp = new File(task.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Exposing the connection lets cancel disconnect it while a read is blocked.
            task.setConnection(connection);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_GONE) {
                listener.onExpire(task, "http " + code);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onFail(task, "http " + code);
                return;
            }
            long length = connection.getContentLengthLong();
            // getContentLengthLong gives -1 when the server sends no length; then onGetLength is
            // skipped and the size check below is not made.
            if (length >= 0) {
                listener.onGetLength(task, length);
            }
            File folder = target.getParentFile();
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
            long received = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                // Checking the flag before each read stops the copy at most one buffer after a
                // cancel.
                while (!task.isCancelled() && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    received += read;
                    listener.onProgress(task, received);
                }
            }
            if (task.isCancelled()) {
                temp.delete();
                listener.onCancel(task);
                return;
            }
            // A body that ended early fails, e.g. 5000 bytes received of a declared 8192.
            if (length >= 0 && received != length) {
                temp.delete();
                listener.onFail(task, "received " + received + " of " + length + " bytes");
                return;
            }
            // The old file is removed first, as File.renameTo may fail when the target exists.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                listener.onFail(task, "cannot move the file to " + target);
                return;
            }
            listener.onOK(task);
        } catch (IOException e) {
            temp.delete();
            // A disconnect made by cancel surfaces here as an IOException, so the flag decides
            // between onCancel and onFail.
            if (task.isCancelled()) {
                listener.onCancel(task);
            } else {
                NimLog.e(TAG, "download " + task.getUrl() + " error: " + e);
                listener.onFail(task, e.toString());
            }
        } finally {
            // Clearing the reference before disconnecting keeps a late cancel from acting on this
            // finished connection.
            task.setConnection(null);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
