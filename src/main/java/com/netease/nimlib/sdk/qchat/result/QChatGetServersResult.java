/*
 * Carries the servers a lookup by id returned in one final list that the getter hands back as the
 * constructor received it.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.util.List;

/**
 * Result of looking up servers by id.
 */
public class QChatGetServersResult {

    private final List<QChatServer> servers;

    public QChatGetServersResult(List<QChatServer> servers) {
        this.servers = servers;
    }

    public List<QChatServer> getServers() {
        return servers;
    }
}
