/*
 * Owns one chat connection at a time and drives its lifecycle. connectLink takes the next address
 * from QChatLinkAddressManager. When none is available, it requests addresses and calls itself
 * again once the request reports 200. Each new connection gets a fresh callback stored in
 * linkCallback, and the callback methods compare themselves against it so that stale connections
 * stay silent. Status changes and received packets reach the LinkListener, and status 2 also
 * clears the stored addresses so the next connect fetches new ones. stopLink keeps the client for
 * reconnectLink, while closeLink releases it.
 */
package com.netease.nimlib.qchat.link;

import android.os.SystemClock;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.biz.connection.BaseConnection;
import com.netease.nimlib.biz.connection.RequestCallback;
import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.ipc.parcel.PacketChunk;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.network.config.ConnectionConfig;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.qchat.QChatLinkId;
import com.netease.nimlib.qchat.QChatLoginState;
import com.netease.nimlib.qchat.codec.QChatConnection;
import com.netease.nimlib.qchat.codec.QChatPacketFilter;
import com.netease.nimlib.sdk.ModeCode;

/**
 * 管理qchat长连接的建立、重连和关闭
 */
public class QChatLinkManager {

    /**
     * Every use checks it for null, so a manager built with a null listener still connects but
     * reports nothing.
     */
    private LinkListener listener;

    /**
     * Null before the first connection and after closeLink; reconnectLink does nothing while it is
     * null.
     */
    private BaseConnection linkClient;

    /**
     * The callback of the current link; a link closed or replaced since no longer reaches the
     * listener, so its close is not taken for the next login's link breaking.
     */
    private volatile RequestCallback linkCallback;

    public QChatLinkManager(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * 重建link连接
     */
    public synchronized void reconnectLink() {
        if (linkClient == null) {
            return;
        }
        String reason;
        if (NimCore.getMode() == ModeCode.IM) {
            reason = "SDK logined";
        } else {
            reason = "network available";
        }
        if (linkClient.isConnected()) {
            NimLog.log("no need to reconnect qchat link after" + reason + ", as link is always connected");
            return;
        }
        NimLog.log("reconnect qchat link after " + reason);
        // The same client and callback are reused, so events after the reconnect still pass the
        // linkCallback check.
        linkClient.disconnect();
        com.netease.nimlib.push.net.lbs.LinkAddress address = QChatLinkAddressManager.getInstance().getLinkAddress();
        if (address != null && address.isValid()) {
            NimLog.log("reconnect qchat link , address=" + address.toString());
            linkClient.connect(address);
        } else {
            // Without a usable address, the app key comes from the login state, since
            // reconnectLink takes none.
            requestAddressesAndConnect(QChatLoginState.getInstance().getAppKey());
        }
    }


    /**
     * 建立qchat长连接，使用link发送数据
     */
    public synchronized boolean connectLink(String appKey) {
        com.netease.nimlib.push.net.lbs.LinkAddress address = QChatLinkAddressManager.getInstance().getLinkAddress();
        if (address != null && address.isValid()) {
            // The old link is closed first, clearing linkCallback, so its late events are ignored
            // once the new callback is set.
            closeLink();
            // Advanced once for each new connection object.
            QChatLinkId.next();
            linkClient = new QChatConnection(new ConnectionConfig(BaseConnection.Type.QCHAT, appKey), linkCallback = createLinkListener());
            NimLog.log("connect qchat link , address=" + address.toString());
            return linkClient.connect(address);
        } else {
            requestAddressesAndConnect(appKey);
            // True here only means an address request has started; its outcome arrives later
            // through connectLink or onAddressRequestFailed.
            return true;
        }
    }

    /**
     * 断开link连接，保留客户端用于再次连接
     */
    public synchronized void stopLink() {
        if (linkClient != null) {
            linkClient.disconnect();
        }
    }

    /**
     * 关闭link连接，并释放客户端
     */
    public synchronized void closeLink() {
        // Cleared before disconnecting, so the close of this link no longer reaches the listener.
        linkCallback = null;
        stopLink();
        if (linkClient != null) {
            linkClient.release();
            linkClient = null;
            NimLog.log("quit qchat link");
        }
    }

    /**
     * 发送数据包
     */
    public synchronized void sendMessage(PacketChunk chunk) {
        // The packet is sent only if getLinkForPacket allows it; otherwise it is dropped, and the
        // drop is only logged.
        BaseConnection client = getLinkForPacket(chunk.toPacket());
        if (client != null) {
            client.send(chunk);
        } else {
            NimLog.d("LM", "can not find link client to send");
        }
    }

    private RequestCallback createLinkListener() {
        return new RequestCallback() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onStatusChanged(int state) {
                // Only the current connection's callback may report; one left from a closed or
                // replaced link returns here.
                if (this != linkCallback) {
                    return;
                }
                if (listener != null) {
                    listener.onStateChanged(state);
                }
                if (state == 2) {
                    // 状态为2时清除地址，重连时重新请求地址
                    QChatLinkAddressManager.getInstance().clearLinkAddress();
                }
            }

            @Override
            public void onReceive(MessageEvent.Payload payload) {
                if (listener != null && this == linkCallback) {
                    if (payload != null && payload.response != null) {
                        // Received responses are stamped with the elapsed-realtime clock before
                        // they are handed on.
                        payload.response.setReceiveTime(SystemClock.elapsedRealtime());
                    }
                    listener.onPacketReceived(payload);
                }
            }

            @Override
            public void onClose() {
                // This does not check linkCallback, so the close of any connection cancels the
                // address provider.
                QChatLinkAddressManager.getInstance().cancelRequest();
            }
        };
    }

    private void requestAddressesAndConnect(String qchatAppkey) {
        if (listener != null) {
            // Status 1 is reported before the address request starts.
            listener.onStateChanged(1);
        }
        QChatLinkAddressManager.getInstance().requestToken(new QChatLinkAddressManager.TokenCallback() {
            @Override
            public void onGetQChatToken(int resCode) {
                if (resCode == 200) {
                    // On 200 the connect starts again and takes the first of the newly stored
                    // addresses.
                    connectLink(qchatAppkey);
                } else {
                    NimLog.log("request qchat link ip addresses failed, resCode=" + resCode);
                    if (listener != null) {
                        listener.onAddressRequestFailed(resCode);
                    }
                }
            }
        });
    }

    private synchronized BaseConnection getLinkForPacket(PushPacket packet) {
        // 客户端想发送服务器不支持的协议时，不允许外发
        if (packet.getServiceId() == 24 && packet.getCommandId() != 1 || packet.getServiceId() == 25 || QChatPacketFilter.isSupportedPacket(packet)) {
            return linkClient;
        } else {
            return null;
        }
    }

    public interface LinkListener {
        // link状态
        void onStateChanged(int status);

        // 接收到服务器的数据
        void onPacketReceived(MessageEvent.Payload payload);

        // 获取地址失败
        void onAddressRequestFailed(int resCode);
    }


}
