/*
 * Holds one shared message database for the signed-in account. open creates it and close drops it,
 * and both are synchronized. isOpened and getDatabase read the volatile field without locking, and
 * getDatabase throws until an open has succeeded.
 */
package com.netease.nimlib.qchat.database;

import android.content.Context;

import com.netease.nimlib.log.NimLog;

public class QChatDatabaseManager {

    private static final QChatDatabaseManager instance = new QChatDatabaseManager();

    /**
     * Volatile, so the unlocked readers isOpened and getDatabase see the instance that open or
     * close last set.
     */
    private volatile QChatMessageDatabase database;
    private String account; // 账号

    public static QChatDatabaseManager getInstance() {
        return instance;
    }

    public synchronized boolean open(Context context, String account) {
        // The account is recorded before the open is tried, so getAccount returns it even when
        // opening fails.
        this.account = account;
        try {
            // A database that is already open is kept as it is; a new one is built only when there
            // is none or it has closed.
            if (database == null || !database.isOpen()) {
                database = new QChatMessageDatabase(context, account, "", false);
            }
        } catch (Throwable e) {
            // Failures are logged and swallowed, so the caller learns of them only from the false
            // return below.
            NimLog.d("db", "open msg database error", e);
        }
        return isOpened();
    }

    /**
     * 数据库是否打开
     */
    public boolean isOpened() {
        return database != null && database.isOpen();
    }

    /**
     * 关闭数据库, 释放资源
     */
    public synchronized void close() {
        if (database != null) {
            database.close();
            // Clearing the field makes getDatabase throw and makes the next open build a fresh
            // instance.
            database = null;
        }
    }

    public QChatMessageDatabase getDatabase() {
        // read once, so a close() on another thread cannot turn the checked value into null
        QChatMessageDatabase database = this.database;
        if (database == null) {
            throw new IllegalStateException("QChatMessageDatabase is not opened. Please login qchat first!");
        }
        return database;
    }

    public String getAccount() {
        return account;
    }
}
