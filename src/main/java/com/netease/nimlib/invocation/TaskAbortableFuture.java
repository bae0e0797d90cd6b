package com.netease.nimlib.invocation;

/**
 * The future of a call that runs a task, kept for abort. It is a raw future: the call's result type
 * is not the task's type.
 */
@SuppressWarnings("rawtypes")
public abstract class TaskAbortableFuture<T> extends TransactionFuture {

    /**
     * The task of the call, for a subclass's abort.
     */
    protected final T task;

    public TaskAbortableFuture(T task) {
        this.task = task;
    }
}
