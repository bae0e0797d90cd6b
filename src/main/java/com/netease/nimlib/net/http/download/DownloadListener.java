package com.netease.nimlib.net.http.download;

/**
 * What a download reports, in order: start, length, progress, then one outcome (ok, fail, cancel,
 * expire). Called on the download's thread.
 */
public interface DownloadListener {

    /**
     * Skipped when the task was cancelled before its thread ran. In that case onCancel comes
     * alone.
     */
    void onStart(DownloadTask task);

    /**
     * The length the server gave for the file, in bytes.
     */
    void onGetLength(DownloadTask task, long totalSize);

    /**
     * Bytes received so far.
     */
    void onProgress(DownloadTask task, long progress);

    /**
     * The file is complete at the task's path.
     */
    void onOK(DownloadTask task);

    /**
     * Covers a status other than 200, 403 and 410, a short body, a failed rename, or an I/O error.
     */
    void onFail(DownloadTask task, String error);

    void onCancel(DownloadTask task);

    /**
     * The server refused the URL as no longer valid (HTTP 403 or 410): its token is missing,
     * used or expired.
     */
    void onExpire(DownloadTask task, String error);
}
