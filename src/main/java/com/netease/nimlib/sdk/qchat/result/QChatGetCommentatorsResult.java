/*
 * Bundles the commentators of a quick comment with three more values: an enabled flag, a tag and a
 * level. The constructor stores all four as given into final fields, and each getter returns one
 * of them.
 */
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatCommentator;

import java.util.List;

/**
 * The commentators of a quick comment.
 */
public class QChatGetCommentatorsResult {

    private final List<QChatCommentator> commentators;
    private final boolean enabled;
    private final String tag;
    private final int level;

    /**
     * No value is checked, so a null list or tag is stored and returned as is.
     */
    public QChatGetCommentatorsResult(List<QChatCommentator> commentators, boolean enabled, String tag, int level) {
        this.commentators = commentators;
        this.enabled = enabled;
        this.tag = tag;
        this.level = level;
    }

    public List<QChatCommentator> getCommentators() {
        return commentators;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }
}
