/*
 * Mutable holder of one anti-spam business id string. The no-arg constructor leaves it null until
 * the setter is called.
 */
package com.netease.nimlib.sdk.qchat.model;

/**
 * Anti-spam setting sent with create and update requests.
 */
public class QChatAntiSpamConfig {

    private String antiSpamBusinessId;

    public QChatAntiSpamConfig() {
    }

    public QChatAntiSpamConfig(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    public String getAntiSpamBusinessId() {
        return antiSpamBusinessId;
    }

    /**
     * The value is stored as given, null included.
     */
    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }
}
