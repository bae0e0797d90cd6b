package com.netease.nimlib.sdk.qchat.param;

import android.util.Pair;

import java.util.List;

/**
 * Parameters of a query of server members, each named by a (server id, accid) pair.
 */
public class QChatGetServerMembersParam {

    /**
     * Each pair carries its own server id, so one query can span servers. The list is kept as
     * passed.
     */
    private final List<Pair<Long, String>> serverIdAccidPairList;

    public QChatGetServerMembersParam(List<Pair<Long, String>> serverIdAccidPairList) {
        this.serverIdAccidPairList = serverIdAccidPairList;
    }

    public List<Pair<Long, String>> getServerIdAccidPairList() {
        return serverIdAccidPairList;
    }
}
