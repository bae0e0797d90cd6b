package com.netease.nimlib.biz.request.qchat;

import com.netease.nimlib.biz.request.BizMessage;

/**
 * Asks the IM server for the addresses of the QChat link (service 1, command 30); no body.
 */
public class QChatTokenRequest extends BizMessage {

    @Override
    public byte getServiceId() {
        // This class inherits BizMessage's null body, so the packet is the header alone.
        return 1;
    }

    @Override
    public byte getCommandId() {
        return 30;
    }
}
