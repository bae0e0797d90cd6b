package com.netease.nimlib.sdk.qchat.model;

/**
 * A commentator entry of a message: the comment room, the reply room, who set it up and when.
 */
public class QChatCommentator {

    private final String commRoomId;
    private final String replyRoomId;
    private final String operator;
    private final long createTime;

    /**
     * All fields are final and set only here, so an entry never changes after it is built; null
     * strings are kept as given.
     */
    public QChatCommentator(String commRoomId, String replyRoomId, String operator, long createTime) {
        this.commRoomId = commRoomId;
        this.replyRoomId = replyRoomId;
        this.operator = operator;
        this.createTime = createTime;
    }

    public String getCommRoomId() {
        return commRoomId;
    }

    public String getReplyRoomId() {
        return replyRoomId;
    }

    public String getOperator() {
        return operator;
    }

    public long getCreateTime() {
        return createTime;
    }
}
