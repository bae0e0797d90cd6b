package com.netease.nimlib.sdk;

/**
 * The result of a call: success with its result, failure with its result code, or an exception.
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    /**
     * Gets the result code; RequestCallbackWrapper passes it through unchanged.
     */
    void onFailed(int code);

    void onException(Throwable exception);
}
