/*
 * Decodes a multi-permission check reply into a map from resource to option. The body is a count
 * followed by that many property packets, each holding a resource value at key 1 and an option
 * value at key 2. Every packet is kept for logging, but only packets whose resource value resolves
 * go into the map.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.biz.response.ResponseId;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PushPacket;
import com.netease.nimlib.push.packet.proto.ProtoPacket;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检查用户是否具有指定项目权限列表
 */
@ResponseId(serviceId = 24, commandId = "126")
public class QChatCheckPermissionsResponse extends MessageEvent {

    private Map<QChatRoleResource, QChatRoleOption> permissions;

    @Override
    public Unpack parseResponse(Unpack byteBuf) throws Exception {

        // A new map on each call; it stays empty when the count is zero.
        permissions = new HashMap<>();

        // 每一项是一个包含 resource(1) 与 option(2) 的属性
        int size = byteBuf.readInt();
        // A negative count makes this constructor throw IllegalArgumentException.
        List<ProtoPacket> pairProperty = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {

            ProtoPacket property = PackHelper.unpackProperty(byteBuf);
            pairProperty.add(property);

            QChatRoleResource resource = QChatRoleResource.getByValue(property.getInteger(1));
            // Unknown resource values are left out of the map but are still logged through
            // pairProperty.
            if (resource != null) {
                QChatRoleOption newValue = QChatRoleOption.typeOfValue(property.getInteger(2));
                // A repeated resource overwrites the earlier entry; for example, (r,1) then (r,2)
                // leaves r mapped to the option for 2.
                permissions.put(resource, newValue);
            }
        }

        PushPacket pushPack = getPushPacket();
        if (pushPack != null) {
            NimLog.logLine("************ QChatCheckPermissionsResponse begin ****************");
            NimLog.log(pushPack.getServiceId(), pushPack.getCommandId(), "code = " + getResCode());
            NimLog.logProperties(pushPack.getServiceId(), pushPack.getCommandId(), "properties", pairProperty);
            NimLog.logLine("************ QChatCheckPermissionsResponse end ****************");
        }
        return null;
    }

    public Map<QChatRoleResource, QChatRoleOption> getPermissions() {
        return permissions;
    }

}
