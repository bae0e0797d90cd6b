package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Receives the events of one kind that an observer service publishes.
 */
public interface Observer<T> extends Serializable {

    /**
     * Observers must be serializable, since the interface extends Serializable.
     */
    void onEvent(T event);
}
