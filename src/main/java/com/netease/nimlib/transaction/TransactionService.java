package com.netease.nimlib.transaction;

import com.netease.nimlib.invocation.Transaction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the service implementations. While a service method runs for a caller,
 * {@link #getTransaction()} gives the transaction of that call.
 */
public class TransactionService {

    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();

    protected Transaction getTransaction() {
        return CURRENT.get();
    }

    /**
     * Runs a service method with the given transaction as the current one.
     */
    public static Object invoke(Object service, Method method, Object[] args, Transaction transaction)
            throws Throwable {
        // The previous transaction is restored in finally. A nested service call on the same
        // thread gets its own transaction, and the outer one is current again afterwards.
        Transaction previous = CURRENT.get();
        CURRENT.set(transaction);
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            // This unwraps the reflection wrapper, so the caller sees the method's own exception.
            throw e.getCause();
        } finally {
            CURRENT.set(previous);
        }
    }
}
