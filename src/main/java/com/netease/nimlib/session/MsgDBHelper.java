/*
 * Defines the table of received messages and writes and looks up its rows through the shared
 * database of DatabaseHolder. saveMessages writes a batch in one transaction, with each row keyed
 * by its client message id. queryStoredUuids tells a caller which of a set of ids already have a
 * row, running one lookup per id.
 */
package com.netease.nimlib.session;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.netease.nimlib.database.DatabaseHolder;
import com.netease.nimlib.database.schema.DatabaseTable;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The received messages ("msghistory") in the database of the current account, by client
 * message id.
 */
public final class MsgDBHelper {

    private MsgDBHelper() {
    }

    public static DatabaseTable messageTable() {
        // The table has one schema version here, and getUpgradeSql returns null, so no upgrade
        // statements are given for it.
        return new DatabaseTable("msghistory").addVersion(new DatabaseTable.Version(1) {
            @Override
            public String[] getCreateSql() {
                // The uuid primary key allows at most one row per client message id. The index on
                // (session_id, time) covers queries that filter by session and then by time.
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS msghistory(uuid TEXT PRIMARY KEY,server_id INTEGER,session_id TEXT,from_account TEXT,msg_type INTEGER,time INTEGER,content TEXT,attach TEXT)",
                        "CREATE INDEX IF NOT EXISTS msghistory_session_time on msghistory(session_id, time)"
                };
            }

            @Override
            public String[] getUpgradeSql(DatabaseTable.Version oldVersion) {
                return null;
            }
        });
    }

    public static void saveMessages(Collection<IMMessageImpl> messages) {
        // Null or empty input returns before the database is touched, so no empty transaction is
        // opened.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        SQLiteDatabase db = DatabaseHolder.getDatabase();
        // The whole batch commits together. If any step throws, setTransactionSuccessful is
        // skipped and endTransaction in the finally block rolls back every row of the batch.
        db.beginTransaction();
        try {
            for (IMMessageImpl message : messages) {
                ContentValues values = new ContentValues();
                values.put("uuid", message.getUuid());
                values.put("server_id", message.getServerId());
                values.put("session_id", message.getSessionId());
                values.put("from_account", message.getFromAccount());
                values.put("msg_type", message.getMsgType().getValue());
                values.put("time", message.getTime());
                values.put("content", message.getContent());
                values.put("attach", message.getAttachStr(false));
                // replace is SQLite's INSERT OR REPLACE, so a message whose uuid is already stored
                // overwrites the old row; saving the same message twice leaves one row with the
                // later values.
                db.replace("msghistory", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Those of the client message ids that are stored.
     */
    public static Set<String> queryStoredUuids(Collection<String> uuids) {
        Set<String> stored = new HashSet<>();
        // Null ids are skipped and duplicates collapse in the set. For example, ids [a, null, a,
        // b] with only a stored give {a}.
        for (String uuid : uuids) {
            if (uuid == null) {
                continue;
            }
            // One query runs per id, and the cursor is closed in finally even when moveToFirst
            // throws.
            Cursor cursor = DatabaseHolder.getDatabase().rawQuery("SELECT uuid FROM msghistory WHERE uuid=?", new String[]{uuid});
            try {
                if (cursor.moveToFirst()) {
                    stored.add(uuid);
                }
            } finally {
                cursor.close();
            }
        }
        return stored;
    }
}
