/*
 * Declares the schema of the chat message store as three DatabaseTable definitions, which
 * getTables returns in a fixed order. Each definition carries a single version whose create
 * statements make the table and its indexes. Every statement uses IF NOT EXISTS, so running them
 * against a database that already holds these objects changes nothing. None of the versions adds
 * upgrade statements: msg and localMsg return null from getUpgradeSql, and text_cache returns an
 * empty array.
 */
package com.netease.nimlib.qchat.database;

import com.netease.nimlib.database.schema.DatabaseTable;

/**
 * qchat数据库中各张表的定义
 */
public class QChatTables {

    public static DatabaseTable[] getTables() {
        return new DatabaseTable[]{
                messageTable(),
                localMsgTable(),
                textCacheTable()
        };
    }

    private static DatabaseTable messageTable() {
        // Version 1 of msg. The unique index on msg_id means a second insert with the same msg_id
        // conflicts. The (channel_id, server_id, msg_time) index serves time-ordered reads within
        // one channel. The reply and thread columns are nullable because a message may have
        // neither.
        return new DatabaseTable("msg").addVersion(new DatabaseTable.Version(1) {
            @Override
            public String[] getCreateSql() {
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS msg(channel_id Long NOT NULL,server_id Long NOT NULL,msg_time Long NOT NULL,msg_id VARCHAR NOT NULL,msg_id_server VARCHAR NOT NULL,msg_raw BLOB NOT NULL,msg_reply_id VARCHAR,msg_reply_raw BLOB,msg_thread_id VARCHAR,msg_thread_raw BLOB,msg_comment_raw BLOB)",
                        "CREATE INDEX IF NOT EXISTS msg_channelid_serverid_msgtime_ on msg(channel_id, server_id, msg_time)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS msg_msgid_ on msg(msg_id)",
                        "CREATE INDEX IF NOT EXISTS msg_msgidserver_ on msg(msg_id_server)",
                        "CREATE INDEX IF NOT EXISTS msg_msgreplyid_ on msg(msg_reply_id)",
                        "CREATE INDEX IF NOT EXISTS msg_msgthreadid_ on msg(msg_thread_id)"
                };
            }

            @Override
            public String[] getUpgradeSql(DatabaseTable.Version oldVersion) {
                // Null here means this version defines no upgrade statements for msg.
                return null;
            }
        });
    }

    private static DatabaseTable localMsgTable() {
        // Same columns as msg, plus an extra (channel_id, server_id) index for queries that do not
        // filter by time. Index names are database-wide, so its indexes are named after it.
        return new DatabaseTable("localMsg").addVersion(new DatabaseTable.Version(2) {
            @Override
            public String[] getCreateSql() {
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS localMsg(channel_id Long NOT NULL,server_id Long NOT NULL,msg_time Long NOT NULL,msg_id VARCHAR NOT NULL,msg_id_server VARCHAR NOT NULL,msg_raw BLOB NOT NULL,msg_reply_id VARCHAR,msg_reply_raw BLOB,msg_thread_id VARCHAR,msg_thread_raw BLOB,msg_comment_raw BLOB)",
                        "CREATE INDEX IF NOT EXISTS localMsg_channelid_serverid_msgtime_ on localMsg(channel_id, server_id, msg_time)",
                        "CREATE INDEX IF NOT EXISTS localMsg_channelid_serverid_ on localMsg(channel_id, server_id)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS localMsg_msgid_ on localMsg(msg_id)",
                        "CREATE INDEX IF NOT EXISTS localMsg_msgidserver_ on localMsg(msg_id_server)",
                        "CREATE INDEX IF NOT EXISTS localMsg_msgreplyid_ on localMsg(msg_reply_id)",
                        "CREATE INDEX IF NOT EXISTS localMsg_msgthreadid_ on localMsg(msg_thread_id)"
                };
            }

            @Override
            public String[] getUpgradeSql(DatabaseTable.Version oldVersion) {
                // Like msg, localMsg returns null, so it gains no upgrade statements either.
                return null;
            }
        });
    }

    private static DatabaseTable textCacheTable() {
        // Version 2. The primary key (server_id, channel_id) allows exactly one cached text value
        // per channel; for example, server 5 with channel 9 can hold only one row.
        return new DatabaseTable("text_cache").addVersion(new DatabaseTable.Version(2) {
            @Override
            public String[] getCreateSql() {
                return new String[]{
                        "CREATE TABLE IF NOT EXISTS text_cache (server_id INTEGER, channel_id INTEGER, value TEXT, PRIMARY KEY (server_id, channel_id))"
                };
            }

            @Override
            public String[] getUpgradeSql(DatabaseTable.Version oldVersion) {
                // An empty array rather than null, but equally no upgrade statements for
                // text_cache.
                return new String[0];
            }
        });
    }
}
