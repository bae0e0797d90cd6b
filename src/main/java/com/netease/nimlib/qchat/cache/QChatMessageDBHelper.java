/*
 * Persists QChatCachedMessage bundles in the msg table. toValues copies the main packet's ids and
 * time into query columns and serializes the main, reply, thread and comment packets into blob
 * columns; queryMessage and queryMessages reverse this with convertBytesToProperty. Reply and
 * thread ids are written even when their packets are absent, which lets queryMissedReplyUuid and
 * queryMissedThreadUuid list referenced messages that have not been stored. All access goes
 * through the database from QChatDatabaseManager, and the rawQuery helpers turn exceptions into
 * null cursors, which callers treat as no rows.
 */
package com.netease.nimlib.qchat.cache;

import android.content.ContentValues;
import android.database.Cursor;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PacketBuilder;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.database.QChatMessageDatabase;
import com.netease.nimlib.qchat.database.QChatDatabaseManager;
import com.netease.nimlib.util.CollectionUtils;
import com.netease.nimlib.util.StringUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Access to the cached qchat messages table.
 */
public class QChatMessageDBHelper {
    private static final String TAG = "QChatMessageDBHelper";

    /**
     * Transform {@link QChatCachedMessage} to {@link ContentValues} with column name
     *
     * @param cachedMessage {@link QChatCachedMessage}
     * @return {@link ContentValues}
     */
    public static ContentValues toValues(QChatCachedMessage cachedMessage) {
        // The message property must be non-null. The 5 is only a sizing hint, since up to ten
        // columns can be put.
        ContentValues values = new ContentValues(5);
        ProtoPacket messageProperty = cachedMessage.getMessageProperty();

        // Tag 13 is the same tag QChatCachedMessage.getMessageId reads, so msg_id holds the uuid
        // that queryMessage, deleteMessage and queryUuidAmount match on. Tags 14, 2, 1 and 7 fill
        // msg_id_server, channel_id, server_id and msg_time.
        values.put("msg_id", messageProperty.getString(13));
        values.put("msg_id_server", messageProperty.getLong(14));
        values.put("channel_id", messageProperty.getLong(2));
        values.put("server_id", messageProperty.getLong(1));
        values.put("msg_time", messageProperty.getLong(7));

        byte[] bs = convertPropertyToBytes(messageProperty);
        if (bs != null) {
            values.put("msg_raw", bs);
        }

        // The reply id column is set whenever the message references a reply, but the raw column
        // only when the reply packet is also held. A row with the id but no raw is exactly what
        // queryMissedReplyUuid reports.
        String replyId = cachedMessage.getReplyId();
        if (StringUtils.isNotEmpty(replyId)) {
            values.put("msg_reply_id", replyId);
            bs = convertPropertyToBytes(cachedMessage.getReplyProperty());
            if (bs != null) {
                values.put("msg_reply_raw", bs);
            }
        }

        // Follows the same pattern as the reply columns and feeds queryMissedThreadUuid.
        String threadId = cachedMessage.getThreadId();
        if (StringUtils.isNotEmpty(threadId)) {
            values.put("msg_thread_id", threadId);
            bs = convertPropertyToBytes(cachedMessage.getThreadProperty());
            if (bs != null) {
                values.put("msg_thread_raw", bs);
            }
        }

        // 补充表情回复列表内容
        bs = convertPropertyToBytes(cachedMessage.getCommentProperty());
        if (bs != null) {
            values.put("msg_comment_raw", bs);
        }

        return values;
    }

    /**
     * Marshals the packet into a PacketBuilder and returns the backing array of its buffer. A null
     * property or a null buffer gives null, and the caller then leaves that column out.
     */
    private static byte[] convertPropertyToBytes(ProtoPacket property) {
        if (property == null) {
            return null;
        }
        PacketBuilder encoder = new PacketBuilder();
        property.marshal(encoder);
        ByteBuffer buffer = encoder.buffer();
        return buffer != null ? buffer.array() : null;
    }

    /**
     * Null input gives null; any other input always yields a new packet. For the query methods, a
     * null result therefore means the blob column was empty.
     */
    public static ProtoPacket convertBytesToProperty(byte[] bs) {
        if (bs == null) {
            return null;
        }
        Unpack decoder = new Unpack(bs);
        ProtoPacket property = new ProtoPacket();
        property.unmarshal(decoder);
        return property;
    }

    /**
     * All inserts run in one transaction. setTransactionSuccessful is reached only when every
     * saveMessage call returns without throwing, and endTransaction runs in finally either way. A
     * null or empty list does nothing.
     */
    public static void saveMessages(List<QChatCachedMessage> cachedMessages) {
        if (CollectionUtils.isEmpty(cachedMessages)) {
            return;
        }
        database().beginTransaction();
        try {
            for (QChatCachedMessage interim : cachedMessages) {
                saveMessage(interim);
            }
            database().setTransactionSuccessful();
        } finally {
            database().endTransaction();
        }
    }

    /**
     * Save {@link QChatCachedMessage}
     *
     * @param cachedMessage message
     * @return row id
     */
    public static long saveMessage(QChatCachedMessage cachedMessage) {
        return database().insert("msg",
                null, QChatMessageDBHelper.toValues(cachedMessage));
    }

    /**
     * Delete a message
     *
     * @param uuid message uuid
     * @return affected row number
     */
    public static int deleteMessage(String uuid) {
        return database().delete("msg", "msg_id=?", new String[]{String.valueOf(uuid)});
    }

    /**
     * Delete several messages
     *
     * @param uuids messages uuid
     * @return affected row number
     */
    public static int deleteMessages(List<String> uuids) {
        // The join maps each uuid to one "?", and args holds the uuids in the same order. For
        // example, ["a","b"] gives "msg_id IN (?,?)" bound to "a" and "b".
        int size = uuids == null ? 0 : uuids.size();
        String[] args = new String[size];
        for (int i = 0; i < size; i++) {
            args[i] = String.valueOf(uuids.get(i));
        }
        return database().delete("msg", String.format("msg_id IN (%s)",
                CollectionUtils.join(uuids, ",", s -> "?")), args);
    }

    /**
     * Delete messages of specify qchat channel
     *
     * @param serverId  qchat server id
     * @param channelId qchat channel id
     * @return affected row number
     */
    public static int deleteChannel(long serverId, long channelId) {
        // Both ids are long values formatted straight into the where clause, with no bound
        // arguments.
        return database().delete("msg", String.format("channel_id=%s AND server_id=%s",
                channelId, serverId));
    }

    /**
     * Clear all message
     *
     * @return affected row number
     */
    public static int clearMessages() {
        // A null where clause removes every row.
        return database().delete("msg", null);
    }

    /**
     * Override and update a message
     *
     * @param cachedMessage message
     * @return row id
     */
    public static long updateMessage(QChatCachedMessage cachedMessage) {
        // Rewrites the row from the bundle's current properties. Any part whose property is null
        // here is not written by this call.
        return database().replace(
                "msg", null, QChatMessageDBHelper.toValues(cachedMessage));
    }

    /**
     * Query the last message time of each qchat channel
     *
     * @return channel key to last message time
     */
    public static Map<String, Long> queryChannelsLastTime() {
        // Returns one row per channel and server pair with its newest msg_time. channel_id is
        // column 0 and server_id is column 1, so they are read in that order and then passed to
        // buildSessionKey as (serverId, channelId).
        Cursor cursor = database().rawQuery("SELECT channel_id,server_id,MAX(msg_time) as msg_time FROM msg GROUP BY channel_id,server_id ORDER BY msg_time DESC");
        if (cursor == null) {
            return new HashMap<>(0);
        }
        Map<String, Long> channels = new HashMap<>();
        while (cursor.moveToNext()) {
            long channelId = cursor.getLong(0);
            long serverId = cursor.getLong(1);
            long msgTime = cursor.getLong(2);
            channels.put(QChatCacheManager.buildSessionKey(serverId, channelId), msgTime);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return channels;
    }

    /**
     * Query reply id which messages have missed
     *
     * @return reply messages uuid {@link Set<String>}
     */
    public static Set<String> queryMissedReplyUuid() {
        // The set collapses a reply uuid that several messages reference into a single entry.
        Cursor cursor = rawQuery("SELECT msg_reply_id FROM msg WHERE msg_reply_id IS NOT NULL AND msg_reply_raw IS NULL");
        if (cursor == null) {
            return new HashSet<>(0);
        }
        Set<String> uuids = new HashSet<>();
        while (cursor.moveToNext()) {
            uuids.add(cursor.getString(0));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return uuids;
    }

    /**
     * Query thread id which messages have missed
     *
     * @return thread messages uuid {@link Set<String>}
     */
    public static Set<String> queryMissedThreadUuid() {
        // Same as queryMissedReplyUuid, but for thread ids that have no stored thread packet.
        Cursor cursor = rawQuery("SELECT msg_thread_id FROM msg WHERE msg_thread_id IS NOT NULL AND msg_thread_raw IS NULL");
        if (cursor == null) {
            return new HashSet<>(0);
        }
        Set<String> uuids = new HashSet<>();
        while (cursor.moveToNext()) {
            uuids.add(cursor.getString(0));
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return uuids;
    }

    /**
     * Query a message by uuid
     *
     * @param uuid message uuid
     * @return {@link QChatCachedMessage}
     */
    public static QChatCachedMessage queryMessage(String uuid) {
        // Only the first matching row is read. The columns come as reply then thread, while the
        // constructor takes thread before reply, hence the swapped order at the return. The side
        // packets are decoded only when the main blob decodes; the method returns null when there
        // is no row or msg_raw is empty.
        Cursor cursor = rawQuery("SELECT msg_raw,msg_reply_raw,msg_thread_raw,msg_comment_raw FROM msg WHERE msg_id=?",
                new String[]{String.valueOf(uuid)});
        if (cursor == null) {
            return null;
        }
        ProtoPacket messageProperty = null;
        ProtoPacket replyProperty = null;
        ProtoPacket threadProperty = null;
        ProtoPacket commentProperty = null;
        if (cursor.moveToNext()) {
            byte[] bs1 = cursor.getBlob(0);
            byte[] bs2 = cursor.getBlob(1);
            byte[] bs3 = cursor.getBlob(2);
            byte[] bs4 = cursor.getBlob(3);

            messageProperty = convertBytesToProperty(bs1);
            if (messageProperty == null) {
                NimLog.e(TAG, String.format("query message with %s, result with null message", uuid));
            } else {
                replyProperty = convertBytesToProperty(bs2);
                threadProperty = convertBytesToProperty(bs3);
                commentProperty = convertBytesToProperty(bs4);
            }

        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return messageProperty != null ? new QChatCachedMessage(messageProperty, threadProperty, replyProperty, commentProperty) : null;
    }

    /**
     * Query messages by time desc
     *
     * @param serverId  qchat server id
     * @param channelId qchat channel id
     * @return messages
     */
    public static List<QChatCachedMessage> queryMessages(long serverId, long channelId) {
        // Returns rows newest first. Rows with no msg_raw are logged and skipped rather than
        // returned as partial bundles.
        Cursor cursor = rawQuery(String.format("SELECT msg_raw,msg_reply_raw,msg_thread_raw,msg_comment_raw FROM msg WHERE channel_id=%s AND server_id=%s ORDER BY msg_time DESC",
                channelId,
                serverId));
        if (cursor == null) {
            return new ArrayList<>();
        }
        List<QChatCachedMessage> cachedMessages = new ArrayList<>();
        while (cursor.moveToNext()) {
            byte[] bs1 = cursor.getBlob(0);
            byte[] bs2 = cursor.getBlob(1);
            byte[] bs3 = cursor.getBlob(2);
            byte[] bs4 = cursor.getBlob(3);

            ProtoPacket messageProperty = convertBytesToProperty(bs1);
            if (messageProperty == null) {
                NimLog.e(TAG, String.format("query messages with %s and %s, result with null message",
                        serverId, channelId));
            } else {
                ProtoPacket replyProperty = convertBytesToProperty(bs2);
                ProtoPacket threadProperty = convertBytesToProperty(bs3);
                ProtoPacket commentProperty = convertBytesToProperty(bs4);

                cachedMessages.add(new QChatCachedMessage(messageProperty, threadProperty, replyProperty, commentProperty));
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        NimLog.v(String.format("query qchat messages: size=%s",
                CollectionUtils.size(cachedMessages)));
        return cachedMessages;
    }

    /**
     * Counts the msg rows holding this uuid and returns 0 when the query fails or yields no row.
     */
    public static int queryUuidAmount(String uuid) {
        Cursor cursor = rawQuery("SELECT COUNT() FROM msg WHERE msg_id=?",
                new String[]{String.valueOf(uuid)});
        if (cursor == null) {
            return 0;
        }
        int count = 0;
        if (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return count;
    }

    /**
     * Every method here reaches the database through this call, so they all share the manager's
     * current database.
     */
    public static QChatMessageDatabase database() {
        return QChatDatabaseManager.getInstance().getDatabase();
    }

    /**
     * Query with sql
     *
     * @param sql sql string
     * @return cursor
     */
    static Cursor rawQuery(String sql) {
        // The exception is logged and becomes a null cursor, which every caller in this class
        // checks for before reading.
        try {
            return database().rawQuery(sql);
        } catch (Throwable e) {
            NimLog.d("raw query error", e);
            return null;
        }
    }

    /**
     * Query with sql
     *
     * @param sql  sql string
     * @param args arguments
     * @return cursor
     */
    static Cursor rawQuery(String sql, String[] args) {
        try {
            return database().rawQuery(sql, args);
        } catch (Throwable e) {
            NimLog.d("raw query error", e);
            return null;
        }
    }
}
