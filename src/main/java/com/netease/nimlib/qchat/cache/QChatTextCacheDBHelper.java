/*
 * Stores one text value per server and channel pair in text_cache, using the database handle the
 * caller passes in. insertOrReplaceTextCache writes the value, queryTextCache reads it back, and
 * deleteTextCache clears values for one channel, one server or the whole table.
 */
package com.netease.nimlib.qchat.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.qchat.database.QChatMessageDatabase;

public class QChatTextCacheDBHelper {
    private static final String TAG = "QChatTextCacheDBHelper";

    public static final String TABLE_NAME = "text_cache";

    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_CHANNEL_ID = "channel_id";
    public static final String COLUMN_VALUE = "value";

    public static boolean insertOrReplaceTextCache(QChatMessageDatabase database, long serverId, long channelId, String value) {
        ContentValues values = new ContentValues();
        values.put(QChatTextCacheDBHelper.COLUMN_SERVER_ID, serverId);
        values.put(QChatTextCacheDBHelper.COLUMN_CHANNEL_ID, channelId);
        values.put(QChatTextCacheDBHelper.COLUMN_VALUE, value);
        long ret = database.insertOrReplace(TABLE_NAME, null,
                values);
        // Returns true unless insertOrReplace reports -1.
        return ret != -1;
    }

    public static String queryTextCache(QChatMessageDatabase database, long serverId, long channelId) {
        Cursor cursor = null;
        try {
            String sqlStr = "SELECT value FROM text_cache WHERE server_id=? AND channel_id=?";
            cursor = rawQuery(database, sqlStr, new String[]{String.valueOf(serverId), String.valueOf(channelId)});
            if (cursor == null) {
                NimLog.e(TAG, "cursor == null");
                return null;
            }
            // Only the first row is read. The method returns null when there is no row, the cursor
            // is null, or reading throws.
            if (cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndex(COLUMN_VALUE));
                return value;
            }
        } catch (Throwable t) {
           NimLog.d(TAG, "queryTextCache", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean deleteTextCache(QChatMessageDatabase database, long serverId, long channelId) {
        String whereClause = null;
        String[] whereArgs = null;
        // The scope depends on which ids are positive, with zero meaning any. (5, 7) deletes that
        // one pair, (5, 0) every channel of server 5, (0, 7) channel 7 in every server, and (0, 0)
        // the whole table. Any negative id returns false without deleting.
        if (serverId > 0 && channelId > 0) {
            whereClause = COLUMN_SERVER_ID + "=? AND " + QChatTextCacheDBHelper.COLUMN_CHANNEL_ID + "=?";
            whereArgs = new String[]{String.valueOf(serverId), String.valueOf(channelId)};
        } else if (serverId > 0 && channelId == 0) {
            whereClause = COLUMN_SERVER_ID + "=?";
            whereArgs = new String[]{String.valueOf(serverId)};
        } else if (serverId == 0 && channelId > 0) {
            whereClause = QChatTextCacheDBHelper.COLUMN_CHANNEL_ID + "=?";
            whereArgs = new String[]{String.valueOf(channelId)};
        } else if (serverId == 0 && channelId == 0) {
            whereClause = null;
            whereArgs = null;
        } else {
            return false;
        }

        database.delete(TABLE_NAME, whereClause, whereArgs);
        // Returns true once the delete is issued, whatever its row count.
        return  true;
    }

    static Cursor rawQuery(QChatMessageDatabase database, String sql, String[] args) {
        try {
            // Exceptions are logged and turned into null, which queryTextCache treats as no value.
            return database.rawQuery(sql, args);
        } catch (Throwable e) {
            NimLog.d("raw query error", e);
            return null;
        }
    }
}
