package com.netease.nimlib.invocation;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;

/**
 * The future of one service call. It keeps the outcome its {@link Transaction} replied until a
 * callback is set, and hands it to the callback once.
 */
public class TransactionFuture<T> implements AbortableFuture<T> {

    private RequestCallback<T> callback;

    private boolean done;

    private int code;

    private Object result;

    private Throwable exception;

    @Override
    public void setCallback(RequestCallback<T> callback) {
        boolean deliver;
        synchronized (this) {
            this.callback = callback;
            // A callback set after the outcome gets it at once, on this thread.
            deliver = done;
        }
        if (deliver) {
            deliver(callback);
        }
    }

    /**
     * Nothing to abort by default.
     */
    @Override
    public boolean abort() {
        return false;
    }

    void complete(int code, Object result, Throwable exception) {
        RequestCallback<T> target;
        synchronized (this) {
            // A second completion is ignored, so the first outcome stands.
            if (done) {
                return;
            }
            this.done = true;
            this.code = code;
            this.result = result;
            this.exception = exception;
            target = callback;
        }
        // Delivery runs outside the lock, on the completing thread. With no callback yet, the
        // outcome waits for setCallback. The fields no longer change once done is set.
        if (target != null) {
            deliver(target);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(RequestCallback<T> target) {
        if (target == null) {
            return;
        }
        // An exception wins over the code. Then a non-200 code with a result and a wrapper
        // callback goes to onResult, 200 goes to onSuccess, and any other code, such as 408, goes
        // to onFailed.
        if (exception != null) {
            target.onException(exception);
        } else if (code != 200 && result != null && target instanceof RequestCallbackWrapper) {
            // a code that comes with a result (a call whose invite was kept: 10201) keeps both
            ((RequestCallbackWrapper<T>) target).onResult(code, (T) result, null);
        } else if (code == 200) {
            target.onSuccess((T) result);
        } else {
            // A non-200 code with a result but a plain callback also lands here, and the result is
            // not passed on.
            target.onFailed(code);
        }
    }
}
