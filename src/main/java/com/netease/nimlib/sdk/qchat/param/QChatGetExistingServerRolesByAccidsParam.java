package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Parameters of a query of the server roles of the given members.
 */
public class QChatGetExistingServerRolesByAccidsParam {

    /**
     * Never null: filled from a primitive long.
     */
    private final Long serverId;
    private final List<String> accids;

    public QChatGetExistingServerRolesByAccidsParam(long serverId, List<String> accids) {
        this.serverId = serverId;
        // Kept as passed; null is not rejected.
        this.accids = accids;
    }

    public Long getServerId() {
        return serverId;
    }

    public List<String> getAccids() {
        return accids;
    }
}
