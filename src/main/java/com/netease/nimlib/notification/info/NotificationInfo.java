/*
 * Holds a notification's title, summary, items, tags, enabled flag and extras behind read-only
 * getters. It also picks one of three implementation classes by the device's API level when the
 * class loads.
 */
package com.netease.nimlib.notification.info;

import android.os.Build;
import android.os.Bundle;

import java.util.Set;

public final class NotificationInfo extends InfoBase.BaseInfo {

    private static NotificationImpl impl;
    /**
     * A shared instance of an empty anonymous DefaultInfo subclass.
     */
    public static final DefaultInfo DEFAULT = new DefaultInfo() {
    };

    static {
        // API 20 (KITKAT_WATCH) and newer gets LollipopImpl, 16 to 19 gets JellyBeanImpl, and
        // anything older gets LegacyImpl; the choice is made once, when the class loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            impl = new LollipopImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new JellyBeanImpl();
        } else {
            impl = new LegacyImpl();
        }
    }

    private String title;
    private CharSequence summary;
    private CharSequence[] items;
    private Set<String> tags;
    private boolean enabled;
    private Bundle extras;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public CharSequence getSummary() {
        return summary;
    }

    @Override
    public CharSequence[] getItems() {
        return items;
    }

    @Override
    public Set<String> getTags() {
        return tags;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    static class LollipopImpl implements NotificationImpl {

    }

    static class JellyBeanImpl implements NotificationImpl {

    }

    static class LegacyImpl implements NotificationImpl {

    }

    /**
     * 按系统版本选择的实现
     */
    interface NotificationImpl {

    }
}
