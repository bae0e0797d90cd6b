package com.netease.nimlib.net.http.download;

import java.net.HttpURLConnection;

/**
 * One download of a URL to a file path, with the listener it reports to. The URL may be replaced
 * until the download starts (a token appended to it).
 */
public class DownloadTask {

    /**
     * volatile, so a URL set from another thread is seen when the download thread opens the
     * connection.
     */
    private volatile String url;

    private final String path;

    private final DownloadListener listener;

    /**
     * volatile, so a cancel from another thread is seen by the download loop.
     */
    private volatile boolean cancelled;

    private volatile HttpURLConnection connection;

    public DownloadTask(String url, String path, DownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Marks the task cancelled and breaks its connection, if one is open; the download then ends
     * with onCancel.
     */
    void cancel() {
        // Set before disconnecting, so the IOException the disconnect causes is reported as a
        // cancel.
        cancelled = true;
        // Read once into a local, because the download thread may null the field in between.
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }

    void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}
