package com.netease.nimlib.sdk.qchat.param;

import java.util.Map;

/**
 * What goes with an update, revoke or delete of a message or notification: the operator's
 * postscript and extension, and how it is pushed. Route is on by default.
 */
public class QChatUpdateParam {

    /**
     * Every field is optional and starts as null, except routeEnable.
     */
    private String postscript;
    private String extension;
    private String pushContent;
    /**
     * The map is stored by reference; the caller's later edits show through.
     */
    private Map<String, Object> pushPayload;
    private String env;
    /**
     * This is a primitive that defaults to true, so routing stays on unless it is explicitly set
     * to false.
     */
    private boolean routeEnable = true;

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public boolean isRouteEnable() {
        return routeEnable;
    }

    public void setRouteEnable(boolean routeEnable) {
        this.routeEnable = routeEnable;
    }
}
