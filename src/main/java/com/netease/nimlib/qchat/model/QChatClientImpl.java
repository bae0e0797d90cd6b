/*
 * Describes one logged-in client session of the current account. fromPacket fills every field from
 * fixed packet tags through the public setters, which other code can also use to build or adjust
 * an instance. clientAddr can be set but has no getter in this class, and the sub type and sub
 * version getters carry no @Override.
 */
package com.netease.nimlib.qchat.model;

import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.sdk.qchat.model.QChatClient;

public class QChatClientImpl implements QChatClient {

    /**
     * Filled from tag 6 by fromPacket.
     */
    private int clientType;
    private String os;
    private long loginTime;
    private String clientIp;
    /**
     * Kept as a String, matching getString on tag 104, rather than as a numeric port.
     */
    private String clientPort;
    /**
     * Written from tag 102 but never read inside this class.
     */
    private String clientAddr;

    private String deviceId;
    private String customTag;
    private int customClientType;
    private int clientSubType;
    private int clientSubVersion;

    @Override
    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    @Override
    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    @Override
    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    @Override
    public String getClientPort() {
        return clientPort;
    }

    public void setClientPort(String clientPort) {
        this.clientPort = clientPort;
    }

    public void setClientAddr(String clientAddr) {
        this.clientAddr = clientAddr;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getCustomTag() {
        return customTag;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    @Override
    public int getCustomClientType() {
        return customClientType;
    }

    public void setCustomClientType(int customClientType) {
        this.customClientType = customClientType;
    }

    public int getClientSubType() {
        return clientSubType;
    }

    public void setClientSubType(int clientSubType) {
        this.clientSubType = clientSubType;
    }

    public int getClientSubVersion() {
        return clientSubVersion;
    }

    public void setClientSubVersion(int clientSubVersion) {
        this.clientSubVersion = clientSubVersion;
    }

    /**
     * The packet must be non-null because there is no null check. Each of the eleven tags is read
     * with no has() test, from 6 and 8 up to the 100-range tags for sub type, sub version,
     * address, IP, port and login time.
     */
    public static QChatClientImpl fromPacket(ProtoPacket packet) {
        QChatClientImpl impl = new QChatClientImpl();
        impl.setClientType(packet.getInt(6));
        impl.setOs(packet.getString(30));
        impl.setLoginTime(packet.getLong(105));
        impl.setClientIp(packet.getString(103));
        impl.setClientPort(packet.getString(104));
        impl.setClientAddr(packet.getString(102));

        impl.setDeviceId(packet.getString(8));
        impl.setCustomTag(packet.getString(12));
        impl.setCustomClientType(packet.getInt(13));

        impl.setClientSubType(packet.getInt(100));
        impl.setClientSubVersion(packet.getInt(101));
        return impl;
    }
}
