package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

/**
 * Kicks this account's other logged-in clients, named by device id.
 */
public class QChatKickOtherClientsParam {

    private final List<String> deviceIds;

    /**
     * The list is kept as passed; null is not rejected.
     */
    public QChatKickOtherClientsParam(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}
