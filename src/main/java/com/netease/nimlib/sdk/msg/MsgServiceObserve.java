package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.List;

/**
 * Message events, published by notify/NotifyDispatcher.
 */
public interface MsgServiceObserve {

    /**
     * Messages received from other accounts (and other logins), once stored.
     */
    void observeReceiveMessage(Observer<List<IMMessageImpl>> observer, boolean register);
}
