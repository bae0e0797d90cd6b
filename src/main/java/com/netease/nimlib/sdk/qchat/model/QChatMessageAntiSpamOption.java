/*
 * Mutable holder of optional anti-spam settings with no constructor logic, defaults or validation.
 * Every field is a boxed Boolean or a String, so each starts as null. Each getter returns exactly
 * what its setter last stored. The fields fall into two groups, custom anti-spam and
 * Yidun-specific options, but no code here links them or checks that they agree.
 */
package com.netease.nimlib.sdk.qchat.model;

/**
 * Anti-spam settings sent with a message or a message update. Unset values are not sent.
 */
public class QChatMessageAntiSpamOption {

    /**
     * Boxed rather than primitive, so null (never set) stays distinct from an explicit false.
     */
    private Boolean customAntiSpamEnable;
    private String customAntiSpamContent;
    private String antiSpamBusinessId;
    /**
     * Boxed for the same reason: null is the unset state, and false is a real choice.
     */
    private Boolean antiSpamUsingYidun;
    private String yidunCallback;
    private String yidunAntiCheating;
    private String yidunAntiSpamExt;

    public Boolean getCustomAntiSpamEnable() {
        return customAntiSpamEnable;
    }

    public void setCustomAntiSpamEnable(Boolean customAntiSpamEnable) {
        this.customAntiSpamEnable = customAntiSpamEnable;
    }

    public String getCustomAntiSpamContent() {
        return customAntiSpamContent;
    }

    public void setCustomAntiSpamContent(String customAntiSpamContent) {
        this.customAntiSpamContent = customAntiSpamContent;
    }

    public String getAntiSpamBusinessId() {
        return antiSpamBusinessId;
    }

    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    public Boolean getAntiSpamUsingYidun() {
        return antiSpamUsingYidun;
    }

    public void setAntiSpamUsingYidun(Boolean antiSpamUsingYidun) {
        this.antiSpamUsingYidun = antiSpamUsingYidun;
    }

    public String getYidunCallback() {
        return yidunCallback;
    }

    public void setYidunCallback(String yidunCallback) {
        this.yidunCallback = yidunCallback;
    }

    public String getYidunAntiCheating() {
        return yidunAntiCheating;
    }

    public void setYidunAntiCheating(String yidunAntiCheating) {
        this.yidunAntiCheating = yidunAntiCheating;
    }

    public String getYidunAntiSpamExt() {
        return yidunAntiSpamExt;
    }

    public void setYidunAntiSpamExt(String yidunAntiSpamExt) {
        this.yidunAntiSpamExt = yidunAntiSpamExt;
    }
}
