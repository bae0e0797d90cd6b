package com.netease.nimlib.sdk;

/**
 * What a service call returns: its outcome reaches the callback set here, at once if the call has
 * already ended.
 */
public interface InvocationFuture<T> {

    /**
     * T is the result type handed to the callback's onSuccess.
     */
    void setCallback(RequestCallback<T> callback);
}
