package com.netease.nimlib.sdk;

/**
 * Takes every outcome of a call in one method: the result code (200 on success, 1000 on an
 * exception), the result and the exception.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(200, result, null);
    }

    @Override
    public void onFailed(int code) {
        // A failure passes its own code through, with a null result and exception.
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        // The result is null; the exception carries the cause.
        onResult(1000, null, exception);
    }
}
