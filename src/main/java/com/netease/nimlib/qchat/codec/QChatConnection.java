/*
 * Gives each QChat connection a newly built QChat codec registry.
 */
package com.netease.nimlib.qchat.codec;

import com.netease.nimlib.biz.connection.BaseConnection;
import com.netease.nimlib.biz.connection.RequestCallback;
import com.netease.nimlib.network.config.ConnectionConfig;

/**
 * 使用QChat编解码注册管理器的连接
 */
public class QChatConnection extends BaseConnection {

    public QChatConnection(ConnectionConfig connectionConfig, RequestCallback requestCallback) {
        // Each constructor call creates its own QChatCodecRegistry instance.
        super(new QChatCodecRegistry(), connectionConfig, requestCallback);
    }
}
