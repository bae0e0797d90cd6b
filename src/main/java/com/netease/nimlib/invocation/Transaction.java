package com.netease.nimlib.invocation;

/**
 * One service call in progress: the code, result or exception it ends with, and the future that
 * hands them to the caller. The callers set them under several names; {@link #reply()} and its
 * other names end the call.
 */
public class Transaction {

    /**
     * Success unless set otherwise.
     */
    private int code = 200;

    private Object result;

    private Throwable exception;

    private int requestId;

    private int retryCount;

    private boolean replied;

    private TransactionFuture<?> future = new TransactionFuture<>();

    /**
     * An int sets the code. A boxed Integer goes to setResult(Object) and becomes the result
     * instead.
     */
    public Transaction setResult(int code) {
        this.code = code;
        return this;
    }

    public Transaction setResultCode(int code) {
        return setResult(code);
    }

    public Transaction setCode(int code) {
        return setResult(code);
    }

    public Transaction setResult(Object result) {
        this.result = result;
        return this;
    }

    public Transaction setResultData(Object result) {
        return setResult(result);
    }

    /**
     * Code 200 with the given result.
     */
    public Transaction setSuccessResult(Object result) {
        // Sets 200 itself, so an earlier failure code is overwritten.
        return setResult(200).setResult(result);
    }

    public Transaction setException(Throwable exception) {
        this.exception = exception;
        return this;
    }

    public Transaction setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Ends the call and hands its outcome to the future; only the first reply counts.
     */
    public synchronized Transaction reply() {
        // Later replies are ignored, even after the code or result has changed.
        if (!replied) {
            replied = true;
            future.complete(code, result, exception);
        }
        return this;
    }

    public Transaction reply(int code) {
        return setResult(code);
    }

    public Transaction sendResult() {
        return reply();
    }

    public Transaction complete() {
        return reply();
    }

    public Transaction notifyResult() {
        return reply();
    }

    public Transaction deliver() {
        return reply();
    }

    public Transaction commit() {
        return reply();
    }

    public Transaction send() {
        return reply();
    }

    /**
     * Hands the outcome to the given future instead, at once if the call has already ended.
     */
    public synchronized void bind(TransactionFuture<?> target) {
        // A future bound earlier keeps any outcome already given to it. Only the new target gets
        // later replies.
        future = target;
        if (replied) {
            target.complete(code, result, exception);
        }
    }

    public TransactionFuture<?> getFuture() {
        return future;
    }
}
