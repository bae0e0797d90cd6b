package com.netease.nimlib.sdk.qchat.result;

import java.io.Serializable;
import java.util.Map;

/**
 * Whether each of the given messages mentions the current account, by message uuid.
 */
public class QChatAreMentionedMeMessagesResult implements Serializable {

    private final Map<String, Boolean> result;

    public QChatAreMentionedMeMessagesResult(Map<String, Boolean> result) {
        this.result = result;
    }

    /**
     * The map is returned as held. get on a uuid with no entry gives null, and unboxing that null
     * to boolean throws.
     */
    public Map<String, Boolean> getResult() {
        return result;
    }
}
