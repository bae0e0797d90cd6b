package com.netease.nimlib.net.transfer.upload;

/**
 * What an upload reports, with the value the upload was started with; exactly one of success,
 * failure and cancel ends it. Called on the upload's thread.
 */
public interface UploadCallback<T> {

    /**
     * Bytes sent so far of the total.
     */
    void onProgress(T param, long curr, long total);

    /**
     * The file is stored; url is where it is downloaded from.
     */
    void onSuccess(T param, String url);

    /**
     * code: the HTTP status the file server answered, or -1 when the upload ended before an
     * answer (no file server set, the file unreadable, the connection broken).
     */
    void onFailure(T param, int code, String err);

    /**
     * Only when UploadTask.cancel() came before the upload ended. Never called after a success or
     * a failure.
     */
    void onCancel(T param);
}
