package com.netease.nimlib.notification.info;

/**
 * The notification info used where none is given.
 */
public abstract class DefaultInfo {
}
