/*
 * Extends RetryTimer so that a timeout counts only for the request id most recently set as
 * expected; a timeout for any other id stops the timer.
 */
package com.netease.nimlib.qchat;

import com.netease.nimlib.util.RetryTimer;

/**
 * 用于 QChat 相关请求的超时发送的 timer
 */
public class QChatRetryTimer extends RetryTimer {

    private long expectedId = 0; // 只对运行中的任务引发超时

    public QChatRetryTimer(long examinePeriod, int count) {
        super(examinePeriod, count);
    }

    /**
     * 设置一个期望，这个期望针对的是一个正在执行的任务
     * 只对这个正在执行的任务检查超时事件
     */
    public void setExpectedId(long uuid) {
        expectedId = uuid;
        startTimer();
    }

    /**
     * Returns the base onTimeout result for the expected id, and true after stopping the timer for
     * any other id.
     */
    public boolean handleTimeout(long requestId) {
        if (requestId == expectedId) {
            return super.onTimeout();
        } else { // 超时的不是期望的，则取消超时检查
            stopTimer();
        }
        return true;
    }

}
