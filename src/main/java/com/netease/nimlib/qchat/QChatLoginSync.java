package com.netease.nimlib.qchat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.plugin.interact.IMixPushInteract;
import com.netease.nimlib.plugin.interact.InteractManager;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.request.QChatSyncRequest;
import com.netease.nimlib.qchat.request.QChatUpdatePushTokenRequest;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;

/**
 * What a successful QChat login sends along: the sync request with the time tag kept for each
 * item it syncs (0 the first time), and the push token mix push holds. The tags are kept per QChat
 * account across runs; the handlers of the answers advance them.
 */
public final class QChatLoginSync {

    /**
     * Sync items, as tags of the sync property: the command id of the notify each is answered with.
     * Unread system notifications (24/24) after the tag of the last sync answer.
     */
    public static final int SYSTEM_NOTIFICATIONS = 24;

    /**
     * The do-not-disturb config (24/30), when changed after the tag of the last one received.
     */
    public static final int DND_CONFIG = 30;

    private QChatLoginSync() {
    }

    /**
     * The sync request goes out before the push token update; only the token update is skipped
     * when there is no token.
     */
    static void onLoginSuccess() {
        ProtoPacket property = new ProtoPacket();
        // A tag never stored reads as 0, so that item syncs from the start.
        property.put(SYSTEM_NOTIFICATIONS, getTimeTag(SYSTEM_NOTIFICATIONS));
        property.put(DND_CONFIG, getTimeTag(DND_CONFIG));
        QChatCore.getInstance().sendRequestChecked(new QChatSyncRequest(property));

        IMixPushInteract mixPush = (IMixPushInteract) InteractManager.getInstance().getInteract(IMixPushInteract.class);
        // A null interact gives a null token, and an empty token sends no update.
        String token = mixPush == null ? null : mixPush.getPushToken();
        if (!TextUtils.isEmpty(token)) {
            NimLog.qchatInfo("update qchat push token");
            QChatCore.getInstance().sendRequestChecked(new QChatUpdatePushTokenRequest(token, null));
        }
    }

    private static long getTimeTag(int item) {
        // Keys are "tt_" plus the item, e.g. "tt_24" for system notifications.
        return prefs().getLong("tt_" + item, 0);
    }

    public static void setTimeTag(int item, long timeTag) {
        // apply() changes the in-memory value at once and writes to disk in the background.
        prefs().edit().putLong("tt_" + item, timeTag).apply();
    }

    private static SharedPreferences prefs() {
        QChatLoginParam param = QChatLoginState.getInstance().getLoginParam();
        // One file per account, e.g. account "u1" reads "nim_qchat_sync_u1".
        String account = param == null ? "" : param.getAccount();
        return NimCore.getContext().getSharedPreferences("nim_qchat_sync_" + account, Context.MODE_PRIVATE);
    }
}
