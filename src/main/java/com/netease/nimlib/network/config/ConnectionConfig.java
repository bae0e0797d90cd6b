package com.netease.nimlib.network.config;

import com.netease.nimlib.biz.connection.BaseConnection;

/**
 * What a link is made from: its kind (which heartbeat it sends) and the app key it serves (named
 * in logs). The address is given to each connect, as it may change between connects.
 */
public class ConnectionConfig {

    /**
     * Both fields are final. A link that needs another type or app key takes a new config.
     */
    private final BaseConnection.Type type;

    private final String appKey;

    public ConnectionConfig(BaseConnection.Type type, String appKey) {
        this.type = type;
        this.appKey = appKey;
    }

    public BaseConnection.Type getType() {
        return type;
    }

    public String getAppKey() {
        return appKey;
    }
}
