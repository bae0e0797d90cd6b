package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

/**
 * Result of kicking this account's other clients: the device ids the server named in its reply.
 */
public class QChatKickOtherClientsResult {

    private final List<String> deviceIds;

    /**
     * The list is stored as given, not copied; null stays null.
     */
    public QChatKickOtherClientsResult(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
