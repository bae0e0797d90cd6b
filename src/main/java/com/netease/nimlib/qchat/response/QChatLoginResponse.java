/*
 * Decodes the login reply: one property packet describing the current client, followed by an
 * optional counted list of other clients. After decoding, the current client's OS is overwritten
 * with the local SystemInfo value. The other-client list is read only if bytes remain and its
 * count is positive, so getOtherClients can return null.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.util.SystemInfo;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.qchat.model.QChatClientImpl;
import com.netease.nimlib.sdk.qchat.model.QChatClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录响应
 */
@ResponseId(serviceId = 24, commandId = "2")
public class QChatLoginResponse extends MessageEvent{

    /**
     * 当前登录的 client
     */
    private QChatClientImpl currentClient;

    /**
     * 其他客户端
     */
    private List<QChatClient> otherClients;

    @Override
    public Unpack parse(Unpack unpack) throws Exception {
        // The current-client packet is always first and is read unconditionally, so even a minimal
        // reply must contain it.
        ProtoPacket currentClientPacket = PackHelper.unpackProperty(unpack);
        currentClient = QChatClientImpl.fromPacket(currentClientPacket);
        //此处由本端填充该信息
        currentClient.setOs(SystemInfo.getOs());
        List<ProtoPacket> propList = new ArrayList<>();
        // Other clients are optional. With no remaining bytes, or a count of zero or less,
        // otherClients stays null rather than empty; a count of 2 reads two packets into a list of
        // size 2.
        if (unpack.available() > 0) {
            int size = unpack.popInt();
            if (size > 0) {
                otherClients = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    ProtoPacket packet = PackHelper.unpackProperty(unpack);
                    propList.add(packet);
                    otherClients.add(QChatClientImpl.fromPacket(packet));
                }
            }
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLog.logLine("************ QChatLoginResponse begin ****************");
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "code = " + getResCode());
            // Logs the raw packet rather than the object changed by setOs above.
            NimLog.logInfo(header.getServiceId(), header.getCommandId(), "currentClient = " + currentClientPacket);
            NimLog.logObject(header.getServiceId(), header.getCommandId(), "otherClients", propList);
            NimLog.logLine("************ QChatLoginResponse end ****************");
        }
        return null;
    }

    /**
     * @return 获取当前登录的 client
     */
    public QChatClientImpl getCurrentClient() {
        return currentClient;
    }

    /**
     * May be null; see the size checks in parse.
     */
    public List<QChatClient> getOtherClients() {
        return otherClients;
    }
}
