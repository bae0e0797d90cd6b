package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Turns push through the phone vendor's push service on or off. The code is 200 on success, else
 * 1 when the IM link is not logged in, 2 when no vendor is supported, 3 when the vendor gave no
 * token, 8 when it did not answer, or the server's code.
 */
public interface MixPushService {

    /**
     * true turns vendor push on and false turns it off. Failures come back as the codes above.
     */
    InvocationFuture<Void> enable(boolean enable);
}
