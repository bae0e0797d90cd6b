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
        int integer = sequence.addAndGet(1);
        short temp = (short) integer;

        // After the short wraps to negative, or to 0 or 1, the counter is reset to 2, so 0 and 1
        // are never returned. Example: 32767 + 1 casts to -32768, which becomes 2.
        if (temp < 2) {
            sequence.set(2);
            temp = 2;
        }

        return temp;
    }
}
