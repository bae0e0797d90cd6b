/*
 * Hands out one static SQLiteDatabase for the account NimCore reports as current, guarded by the
 * class lock. The schema version is the highest latest version among the super team, member and
 * message tables. A new file gets every table's create SQL; an upgrade creates tables that were
 * absent at the old version and runs upgrade SQL for the rest.
 */
package com.netease.nimlib.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.database.schema.DatabaseTable;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.session.MsgDBHelper;
import com.netease.nimlib.superteam.SuperTeamDBHelper;

/**
 * The database of the logged-in account ("nim_{account}.db") with the super team and message
 * tables: opened on first use, and again when the current account changes.
 */
public final class DatabaseHolder {

    private static SQLiteDatabase database;

    private static String account;

    private DatabaseHolder() {
    }

    /**
     * The database of the current account; throws when no account is logged in.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        String current = NimCore.getCurrentAccount();
        if (current == null) {
            throw new IllegalStateException("no account is logged in");
        }
        // Also reopens when the handle was closed elsewhere. The old handle is closed before the
        // new file opens, so only one account's database is held at a time.
        if (database == null || !database.isOpen() || !current.equals(account)) {
            if (database != null) {
                database.close();
            }
            database = open(current);
            account = current;
        }
        return database;
    }

    private static SQLiteDatabase open(String account) {
        final DatabaseTable[] tables = {SuperTeamDBHelper.teamTable(), SuperTeamDBHelper.memberTable(), MsgDBHelper.messageTable()};
        // Example: latest versions 2, 1 and 3 give version 3. Starting at 1 keeps the version at
        // or above the minimum SQLiteOpenHelper accepts.
        int version = 1;
        for (DatabaseTable table : tables) {
            version = Math.max(version, table.getLatest().getVersion());
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(NimCore.getContext(), "nim_" + account + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (DatabaseTable table : tables) {
                    exec(db, table.getLatest().getCreateSql());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (DatabaseTable table : tables) {
                    // Example: when upgrading from 2, a table with versions 1 and 3 gets version 1
                    // and runs its upgrade SQL from 1. A table first added at 3 gets null and is
                    // created instead.
                    DatabaseTable.Version old = table.getVersionAt(oldVersion);
                    if (old == null) {
                        exec(db, table.getLatest().getCreateSql());
                    } else if (old.getVersion() < table.getLatest().getVersion()) {
                        exec(db, table.getLatest().getUpgradeSql(old));
                    }
                }
            }
        };
        NimLog.dbInfo("open database of " + account + ", version " + version);
        return helper.getWritableDatabase();
    }

    private static void exec(SQLiteDatabase db, String[] sqls) {
        // A version may return null when it has no statements to run.
        if (sqls != null) {
            for (String sql : sqls) {
                db.execSQL(sql);
            }
        }
    }
}
