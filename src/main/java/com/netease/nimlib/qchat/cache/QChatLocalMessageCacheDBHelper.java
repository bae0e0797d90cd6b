/*
 * Keeps a small per-channel copy of messages in the localMsg table, which lives in the same
 * database as the msg table that QChatMessageDBHelper manages. saveMessage encodes a
 * QChatMessageImpl with toValues, inserts it, then trims the channel to its 50 newest rows by
 * msg_time. rawQuery pages through one channel by time window and decodes each msg_raw blob back
 * into a message through parseCursorToMessages. Local-only state such as send status travels
 * inside the stored blob under the QChatMsgLocalTag keys, not in separate columns.
 */
package com.netease.nimlib.qchat.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.codec.QChatProtocolTransfer;
import com.netease.nimlib.qchat.database.QChatMessageDatabase;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;

import java.util.ArrayList;
import java.util.List;

public class QChatLocalMessageCacheDBHelper {
    private static final String TAG = "QChatLocalMessageCacheDBHelper";

    public static final String TABLE_NAME = "localMsg";


    public static final String COLUMN_MSG_ID = "msg_id";
    public static final String COLUMN_MSG_ID_SERVER = "msg_id_server";

    public static final String COLUMN_SERVER_ID = "server_id";
    public static final String COLUMN_CHANNEL_ID = "channel_id";
    public static final String COLUMN_MSG_TIME = "msg_time";
    public static final String COLUMN_MSG_REPLY_ID = "msg_reply_id";
    public static final String COLUMN_MSG_THREAD_ID = "msg_thread_id";

    public static final String COLUMN_MSG_RAW = "msg_raw";
    public static final String COLUMN_MSG_REPLY_RAW = "msg_reply_raw";
    public static final String COLUMN_MSG_THREAD_RAW = "msg_thread_raw";
    public static final String COLUMN_MSG_COMMENT_RAW = "msg_comment_raw";

    /**
     * Returns the row id from insert, or -1 when the message is null, is not a QChatMessageImpl,
     * or the insert throws. A failure while trimming is only logged and does not change the
     * returned row id.
     */
    public static long saveMessage(QChatMessage message) {
        if (message == null) {
            NimLog.d(TAG, "saveMessage message is null");
            return -1L;
        }
        if (!(message instanceof QChatMessageImpl)) {
            NimLog.d(TAG, "saveMessage message is not QChatMessageCacheImpl");
            return -1L;
        }
        QChatMessageImpl qChatMessageCache = (QChatMessageImpl) message;
        long rowId = -1L;
        try {
            QChatMessageDatabase database = database();
            ContentValues values = toValues(qChatMessageCache);
            rowId = database.insert(TABLE_NAME, null, values);
        } catch (Throwable e) {
            NimLog.d(TAG, "saveMessage insert message error", e);
            return rowId;
        }

        // keep only the newest messages of the channel
        long serverId = qChatMessageCache.getQChatServerId();
        long channelId = qChatMessageCache.getQChatChannelId();
        Cursor cursor = null;
        // With maximum 50, the 51st insert makes the count 51. The inner query then takes the 50
        // newest msg_time values, and every row older than the smallest of them is deleted, which
        // leaves 50. All rows that share that boundary time survive, so the count can stay above
        // 50.
        int maximum = 50;
        try {
            // Trimming runs only when both ids are positive; messages with a zero or negative id
            // are stored but never pruned.
            if (serverId > 0 && channelId > 0) {
                cursor = database().rawQuery("SELECT COUNT(*) FROM localMsg WHERE server_id=? AND channel_id=?", new String[]{String.valueOf(serverId), String.valueOf(channelId)});
                if (cursor == null) {
                    NimLog.e(TAG, "cursor == null");
                    return rowId;
                }
                if (cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    if (count > maximum) {
                        database().execSQL("DELETE FROM localMsg WHERE server_id=? AND channel_id=? AND msg_time<(SELECT MIN(msg_time)  FROM ( SELECT msg_time FROM localMsg WHERE server_id=? AND channel_id=?  ORDER BY msg_time DESC LIMIT ?) AS subquery)", (Object[]) new String[]{String.valueOf(serverId), String.valueOf(channelId), String.valueOf(serverId), String.valueOf(channelId), String.valueOf(maximum)});
                    }
                }
            }
        } catch (Throwable t) {
            NimLog.d(TAG, "saveMessage select or delete message error", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return rowId;
    }

    /**
     * Deletes the localMsg rows whose msg_id equals the message uuid and returns what delete
     * reports. Returns -1 when the message is null, is not a QChatMessageImpl, or the delete
     * throws.
     */
    public static long deleteMessage(QChatMessage message) {
        if (message == null) {
            NimLog.d(TAG, "deleteMessage message is null");
            return -1L;
        }
        if (!(message instanceof QChatMessageImpl)) {
            NimLog.d(TAG, "deleteMessage message is not QChatMessageCacheImpl");
            return -1L;
        }

        long rowId = -1L;
        try {
            rowId = database().delete(TABLE_NAME, String.format("%s=?", COLUMN_MSG_ID), new String[]{String.valueOf(message.getUuid())});
        } catch (Throwable t) {
            NimLog.d(TAG, "deleteMessage delete message error", t);
            return rowId;
        }

        return rowId;
    }

    public static List<QChatMessage> rawQuery(QChatGetMessageHistoryParam param) {
        List<QChatMessage> list = new ArrayList<>();
        long serverId = param.getServerId();
        long channelId = param.getChannelId();
        // A missing or non-positive bound widens the query: fromTime becomes 0, toTime becomes
        // Long.MAX_VALUE and limit becomes 100.
        Long fromTime = (param.getFromTime() != null && param.getFromTime() > 0) ? param.getFromTime() : 0;
        Long toTime = (param.getToTime() != null && param.getToTime() > 0) ? param.getToTime() : Long.MAX_VALUE;
        Integer limit = (param.getLimit() != null && param.getLimit() > 0) ? param.getLimit() : 100;
        Boolean isReverse = param.isReverse() == null ? false : param.isReverse();
        String orderBy = isReverse ? "ASC" : "DESC";

        // With fromTime 1000 and toTime 2000 and no reverse, the rows match 1000 < msg_time <=
        // 2000 and come newest first. With reverse they match 1000 <= msg_time < 2000 and come
        // oldest first. Either way at most limit rows are returned.
        String stamp = isReverse ? "msg_time>=? AND msg_time<?" : "msg_time>? AND msg_time<=?";

        // Only limit is appended to the SQL text; the ids and the times are bound as arguments.
        String sqlStr = "SELECT msg_raw FROM localMsg WHERE server_id=? AND channel_id=? AND " + stamp + " ORDER BY msg_time " + orderBy + " LIMIT " + limit;

        Cursor cursor;
        try {
            cursor = database().rawQuery(sqlStr, new String[]{String.valueOf(serverId), String.valueOf(channelId), String.valueOf(fromTime), String.valueOf(toTime)});
        } catch (Throwable t) {
            NimLog.d(TAG, "rawQuery when query", t);
            return list;
        }
        // parseCursorToMessages owns the cursor from here on and closes it.
        list = parseCursorToMessages(cursor);
        return list;
    }


    /**
     * Shares QChatMessageDBHelper's database, so localMsg and msg sit side by side.
     */
    static QChatMessageDatabase database() {
        return QChatMessageDBHelper.database();
    }


    /**
     * The time is put under tag 7, which QChatMessageDBHelper.toValues copies into msg_time; both
     * the trim and the time windows depend on it. The optional statuses are put only when they are
     * non-null. Because the packet is wrapped with null reply, thread and comment properties,
     * msg_reply_id and msg_thread_id are still written when the packet carries those ids. Their
     * raw columns and msg_comment_raw, however, stay empty.
     */
    protected static ContentValues toValues(QChatMessageImpl messageCache) {
        ProtoPacket property = QChatProtocolTransfer.buildMessagePacket(messageCache);
        property.put(7, messageCache.getTime());
        if (messageCache.getSendMsgStatus() != null) {
            property.put(QChatMsgLocalTag.sendMsgStatus, messageCache.getSendMsgStatus().getValue());
        }
        property.put(QChatMsgLocalTag.serverStatus, messageCache.getServerStatus());
        property.put(QChatMsgLocalTag.localExtensionStr, messageCache.getLocalExtensionStr());
        if (messageCache.getAttachStatus() != null) {
            property.put(QChatMsgLocalTag.attachStatus, messageCache.getAttachStatus().getValue());
        }

        QChatCachedMessage cachedMessage = new QChatCachedMessage(property, null, null, null);
        ContentValues values = QChatMessageDBHelper.toValues(cachedMessage);
        return values;
    }


    /**
     * Rows whose blob decodes to null are skipped. An exception stops the loop and returns the
     * messages decoded so far, and the cursor is closed in every case.
     */
    private static List<QChatMessage> parseCursorToMessages(Cursor cursor) {
        List<QChatMessage> list = new ArrayList<>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                ProtoPacket property = QChatMessageDBHelper.convertBytesToProperty(cursor.getBlob(0));
                if (property != null) {
                    QChatMessageImpl messageCache = QChatMessageImpl.fromLocalMsgProperty(property);
                    list.add(messageCache);
                }
            }
        } catch (Throwable t) {
            NimLog.d(TAG, "rawQuery when deal cursor", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 本地消息加的tag从99990 开始加
     */
    public interface QChatMsgLocalTag {
        //消息发送状态
        int sendMsgStatus = 99990;
        //服务端消息的处理状态
        int serverStatus = 99991;
        //本地扩展
        int localExtensionStr = 99992;
        //附件处理的状态
        int attachStatus = 99993;
    }
}
