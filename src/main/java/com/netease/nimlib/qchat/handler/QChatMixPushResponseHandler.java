/*
 * Clears the locally kept mixed-push configuration whenever this response arrives, whatever its
 * outcome; nothing is reported to a caller.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.biz.response.MessageEvent;
import com.netease.nimlib.plugin.interact.IMixPushInteract;
import com.netease.nimlib.plugin.interact.InteractManager;

/**
 * 混合推送响应处理
 */
public class QChatMixPushResponseHandler extends QChatResponseHandler {

    @Override
    public void handleResponse(MessageEvent response) {
        // 成功或失败都清除本地配置
        IMixPushInteract mixPushInteract = (IMixPushInteract) InteractManager.getInstance()
                .getInteract(IMixPushInteract.class);
        // The interact may be absent, in which case nothing is cleared.
        if (mixPushInteract != null) {
            mixPushInteract.clearLocalConfig();
        }
    }

}
