package com.netease.nimlib.qchat;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 序列号生成器
 */
public class QChatSequenceGenerator {

    /**
     * Starts at 1, so the first value returned is 2.
     */
    private static AtomicInteger sequence = new AtomicInteger(1);

    /**
     * 获取一个可用的自增长sequence
     */
    public static short nextSequence() {
        // After the short wraps to negative, or to 0 or 1, the counter is reset to 2, so 0 and 1
        // are never returned. Example: 32767 + 1 casts to -32768, which becomes 2. The step and
        // the reset are one atomic update, so concurrent callers never share a value.
        return (short) sequence.updateAndGet(value -> (short) (value + 1) < 2 ? 2 : value + 1);
    }
}
