/*
 * Opens one account's QChat SQLite file through an SQLiteOpenHelper whose version is the highest
 * latest version among the QChatTables tables, so raising any table's latest version makes an
 * older file go through onUpgrade. A new file gets every table's latest create SQL. An older file
 * gets, table by table, either the create SQL or the upgrade SQL, depending on what the table was
 * at the file's old version. The remaining methods forward straight to the opened SQLiteDatabase,
 * so callers pair beginTransaction, setTransactionSuccessful and endTransaction themselves.
 */
package com.netease.nimlib.qchat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.nimlib.database.schema.DatabaseTable;
import com.netease.nimlib.log.NimLog;

/**
 * The QChat database of one account, with the tables of {@link QChatTables}: created at their
 * newest version, and upgraded table by table when an older file is opened.
 */
public class QChatMessageDatabase {

    private final SQLiteDatabase database;

    /**
     * @param tag      appended to the file name, to keep databases of one account apart
     * @param readOnly whether the database is opened for reading only
     */
    public QChatMessageDatabase(Context context, String account, String tag, boolean readOnly) {
        final DatabaseTable[] tables = QChatTables.getTables();
        // Starts at 1 because SQLiteOpenHelper rejects versions below 1; with no tables the file
        // stays at 1, and tables whose latest versions are 2 and 5 give version 5.
        int version = 1;
        for (DatabaseTable table : tables) {
            version = Math.max(version, table.getLatest().getVersion());
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "qchat_" + account + tag + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (DatabaseTable table : tables) {
                    exec(db, table.getLatest().getCreateSql());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (DatabaseTable table : tables) {
                    DatabaseTable.Version latest = table.getLatest();
                    // A null version at the old number means the table is treated as absent from
                    // the old file and is created at its latest schema; a table already at its
                    // latest version runs nothing.
                    DatabaseTable.Version old = table.getVersionAt(oldVersion);
                    if (old == null) {
                        exec(db, latest.getCreateSql());
                    } else if (old.getVersion() < latest.getVersion()) {
                        exec(db, latest.getUpgradeSql(old));
                    }
                }
            }
        };
        // This first open runs onCreate or onUpgrade, so the schema is current before any query
        // goes through the forwarding methods below.
        database = readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase();
        NimLog.dbInfo("open qchat database " + account + ", version " + version);
    }

    /**
     * A null statement array is skipped; otherwise the statements run one after another in array
     * order.
     */
    private static void exec(SQLiteDatabase db, String[] sqls) {
        if (sqls != null) {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
        }
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }

    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql, null);
    }

    public Cursor rawQuery(String sql, String[] args) {
        return database.rawQuery(sql, args);
    }

    public void execSQL(String sql, Object[] args) {
        database.execSQL(sql, args);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return database.insert(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return database.replace(table, nullColumnHack, values);
    }

    /**
     * Same as replace: a row that conflicts on a unique key is deleted and the new row inserted,
     * and the result is the new row id or -1 on error.
     */
    public long insertOrReplace(String table, String nullColumnHack, ContentValues values) {
        return replace(table, nullColumnHack, values);
    }

    /**
     * A null whereClause deletes every row of the table; the result is the number of rows removed.
     */
    public int delete(String table, String whereClause) {
        return database.delete(table, whereClause, null);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    /**
     * endTransaction commits only if setTransactionSuccessful was called after this; otherwise the
     * work rolls back.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
