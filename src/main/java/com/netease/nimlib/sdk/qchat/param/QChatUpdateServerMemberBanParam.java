package com.netease.nimlib.sdk.qchat.param;

import android.text.TextUtils;

/**
 * Base of banning and unbanning a server member: the server, the member and an optional remark
 * (customExt).
 */
public abstract class QChatUpdateServerMemberBanParam {

    private final long serverId;
    private final String targetAccid;
    /**
     * The remark is optional and stays null unless set.
     */
    private String customExt;

    protected QChatUpdateServerMemberBanParam(long serverId, String targetAccid) {
        this.serverId = serverId;
        this.targetAccid = targetAccid;
    }

    public long getServerId() {
        return serverId;
    }

    public String getTargetAccid() {
        return targetAccid;
    }

    public String getCustomExt() {
        return customExt;
    }

    public void setCustomExt(String customExt) {
        this.customExt = customExt;
    }

    /**
     * A server id and a non-empty member account are needed.
     */
    public boolean isValid() {
        // The server id must be positive, so 0 and negative ids fail. TextUtils.isEmpty treats
        // both null and "" as empty.
        return serverId > 0 && !TextUtils.isEmpty(targetAccid);
    }

    @Override
    public String toString() {
        // getClass() names the runtime subclass, so an unban prints as
        // "QChatUnbanServerMemberParam{serverId=...".
        return getClass().getSimpleName() + "{serverId=" + serverId + ", targetAccid=" + targetAccid
                + ", customExt=" + customExt + "}";
    }
}
