package com.netease.nimlib.notification.info;

import android.os.Bundle;

import java.util.Set;

/**
 * What a notification info gives: its title, summary, items, tags, whether it is enabled and its
 * extras.
 */
public interface InfoBase {

    String getTitle();

    /**
     * Summary and items are CharSequence, so styled text passes through unchanged.
     */
    CharSequence getSummary();

    CharSequence[] getItems();

    Set<String> getTags();

    boolean isEnabled();

    Bundle getExtras();

    /**
     * Base of the info classes.
     */
    abstract class BaseInfo implements InfoBase {
    }
}
