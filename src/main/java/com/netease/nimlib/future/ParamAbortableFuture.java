package com.netease.nimlib.future;

import com.netease.nimlib.invocation.TransactionFuture;

/**
 * The future of a call that keeps the param it was made with, for abort. It is a raw future: the
 * call's result type is not the param's type.
 */
@SuppressWarnings("rawtypes")
public abstract class ParamAbortableFuture<P> extends TransactionFuture {

    /**
     * The param the call was made with, for a subclass's abort.
     */
    protected final P param;

    public ParamAbortableFuture(P param) {
        this.param = param;
    }
}
