/*
 * Builds the login request for the chat link as a ProtoPacket keyed by numeric tags, filled from
 * the login parameters, the SDK options and the device information. It also decides whether a
 * failed login result code should be retried. Optional strings such as the login extension, custom
 * tag, extra device id, push content type and device code are put only when non-empty, so absent
 * values are left out rather than sent empty.
 */
package com.netease.nimlib.qchat.link;

import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.plugin.interact.IMixPushInteract;
import com.netease.nimlib.plugin.interact.InteractManager;
import com.netease.nimlib.push.PushClient;
import com.netease.nimlib.push.PushTokenStore;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.QChatLoginState;
import com.netease.nimlib.sdk.qchat.enums.QChatAuthType;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.util.DeviceInfo;
import com.netease.nimlib.util.SystemInfo;

public class LoginPacketBuilder {

    /**
     * 是否为可重试的错误
     */
    public static boolean isRetryableError(int resCode) {
        // The listed codes count as retryable only while QChatLoginState reports reconnect as
        // disabled; any other code, for example 200, gives false.
        switch (resCode) {
            case 398:
            case 399:
            case 408:
            case 415:
            case 500:
            case 1001:
                return !QChatLoginState.getInstance().isReconnectEnabled();
            default:
                return false;
        }
    }

    /**
     * 构造登录协议
     */
    public static ProtoPacket buildLoginPacket(QChatLoginParam param) {
        ProtoPacket packet = new ProtoPacket();
        packet.put(1, param.getAppKey());
        String account = param.getAccount();
        packet.put(2, account);
        // getAuthType must be non-null here, since its value is read without a check.
        int authType = param.getAuthType().getValue();
        packet.put(3, authType);
        // With dynamic auth and an app-supplied authProvider, the token is fetched from that
        // provider for this account. Otherwise the token from the param is sent, including for
        // dynamic auth when no provider is set.
        if (authType == QChatAuthType.DYNAMIC.getValue() && NimCore.getOptions().authProvider != null) {
            packet.put(4, NimCore.getOptions().authProvider.getToken(account));
        } else {
            packet.put(4, param.getToken());
        }
        String loginExt = param.getLoginExt();
        if (!TextUtils.isEmpty(loginExt)) {
            packet.put(5, loginExt);
        }
        packet.put(6, 1);
        packet.put(7, QChatLoginState.getInstance().getSessionId());
        packet.put(8, PushClient.getDeviceId());
        packet.put(9, 91500);
        // Tag 10 records which version string tag 14 carries: 1 for the built-in string, 4 when a
        // custom SDK version was set, which then replaces it.
        String sdkVersion = NimCore.getCustomSdkVersion();
        if (TextUtils.isEmpty(sdkVersion)) {
            packet.put(14, "9.15.0");
            packet.put(10, 1);
        } else {
            packet.put(14, sdkVersion);
            packet.put(10, 4);
        }
        packet.put(11, "Native/9.15.0.12804");

        String customTag = param.getCustomTag();
        if (!TextUtils.isEmpty(customTag)) {
            packet.put(12, customTag);
        }
        if (param.getCustomClientType() != null) {
            packet.put(13, param.getCustomClientType());
        }
        packet.put(30, DeviceInfo.getOsInfo());
        packet.put(32, NimCore.getClientInfo());
        packet.put(33, SystemInfo.getDeviceName(NimCore.getContext()));
        // Device types 1, 2 and 3 pass through unchanged, 10 becomes 4, and any other value is
        // sent as -1.
        int deviceType = SystemInfo.getDeviceType(NimCore.getContext());
        switch (deviceType) {
            case 1:
                deviceType = 1;
                break;
            case 2:
                deviceType = 2;
                break;
            case 3:
                deviceType = 3;
                break;
            case 10:
                deviceType = 4;
                break;
            default:
                deviceType = -1;
        }
        packet.put(35, deviceType);
        packet.put(37, DeviceInfo.getVendor());
        String extraId = DeviceInfo.getExtraId();
        if (!TextUtils.isEmpty(extraId)) {
            packet.put(38, extraId);
        }
        // Unlike the optional strings, the push token is put without an emptiness check.
        packet.put(24, getPushToken());
        String customPushContentType = param.getCustomPushContentType();
        if (!TextUtils.isEmpty(customPushContentType)) {
            packet.put(25, customPushContentType);
        }
        String deviceCode = com.netease.nimlib.biz.DeviceCodeHelper.getDeviceCode(NimCore.getContext());
        if (!TextUtils.isEmpty(deviceCode)) {
            packet.put(42, deviceCode);
        }
        return packet;
    }

    /**
     * Prefers the token from a registered mix-push interact and falls back to PushTokenStore only
     * when no such interact is registered.
     */
    private static String getPushToken() {
        IMixPushInteract mixPushInteract = (IMixPushInteract) InteractManager.getInstance()
                .getInteract(IMixPushInteract.class);
        return mixPushInteract != null ? mixPushInteract.getPushToken() : PushTokenStore.getToken();
    }
}
