/*
 * Immutable: the push flag, title and content are fixed by the constructor and only read back
 * through getters.
 */
package com.netease.nimlib.sdk.avsignalling.model;

import java.io.Serializable;

/**
 * How an invite is pushed to an invited account that is not online.
 */
public class SignallingPushConfig implements Serializable {

    private final boolean needPush;

    private final String pushTitle;

    private final String pushContent;

    /**
     * No check ties the title and content to needPush; all three are kept exactly as passed.
     */
    public SignallingPushConfig(boolean needPush, String pushTitle, String pushContent) {
        this.needPush = needPush;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public boolean isNeedPush() {
        return needPush;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
