package com.netease.nimlib.sdk;

/**
 * A future whose call can be aborted.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {

    /**
     * @return whether the call was aborted
     */
    boolean abort();
}
