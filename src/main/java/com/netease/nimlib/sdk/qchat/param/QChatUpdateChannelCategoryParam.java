/*
 * Holds a channel category update in which only the category id is fixed at construction, while
 * name, custom data and view mode are optional setters that stay null until a caller sets them.
 */
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatChannelMode;

/**
 * Changes a channel category. Null fields are left unchanged.
 */
public class QChatUpdateChannelCategoryParam {

    private final long categoryId;
    private String name;
    private String custom;
    /**
     * Null until setViewMode is called; passing null later returns it to unset.
     */
    private QChatChannelMode viewMode;

    public QChatUpdateChannelCategoryParam(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public QChatChannelMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(QChatChannelMode viewMode) {
        this.viewMode = viewMode;
    }
}
