package com.netease.nimlib.qchat.inner.sdk.param;

/**
 * Parameters of getting the token of an RTC channel for a device.
 */
public class QChatGetRTCChannelTokenParam {

    /**
     * Fixed at construction and not checked for null here.
     */
    private final String deviceId;

    public QChatGetRTCChannelTokenParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
