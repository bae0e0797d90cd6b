/*
 * Names a channel category in a push-config change; the server id and push message type go to the
 * base class, and only the category id is added here.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

/**
 * Changes the user's push config of a channel category.
 */
public class QChatUpdateUserChannelCategoryPushConfigParam extends QChatUpdateUserPushConfigParam {

    private final long categoryId;

    public QChatUpdateUserChannelCategoryPushConfigParam(long serverId, long categoryId, QChatPushMsgType pushMsgType) {
        super(serverId, pushMsgType);
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }
}
