package com.netease.nimlib.sdk.qchat.model;

/**
 * What the anti-spam check did to a message.
 */
public class QChatMessageAntiSpamResult {

    private final boolean specialManage;
    private final String modifyBody;

    /**
     * Both values are fixed at construction; a null modifyBody is kept as given.
     */
    public QChatMessageAntiSpamResult(boolean specialManage, String modifyBody) {
        this.specialManage = specialManage;
        this.modifyBody = modifyBody;
    }

    /**
     * True when the check handled the message specially.
     */
    public boolean isSpecialManage() {
        return specialManage;
    }

    /**
     * The body the check left, if it changed it.
     */
    public String getModifyBody() {
        return modifyBody;
    }
}
