/*
 * Every public method ends in write, which prints one entry at a fixed level and tag. The many
 * names differ only in the level and tag they pick, and the byte-id variants prefix the service
 * and command ids. Tags in use are NIM by default, NIM-protocol, NIM-qchat, NIM-db, NIM-trace and
 * NIM-team. Methods that take a tag pass the caller's tag through unchanged. Nothing here filters
 * by level, so each call reaches Log.println.
 */
package com.netease.nimlib.log;

import android.util.Log;

import java.util.List;

/**
 * SDK 日志: every log call of the library goes through here to android.util.Log, under one tag
 * per area (core, protocol, qchat, team).
 */
public final class NimLog {

    /**
     * Default tag for the methods called without a tag.
     */
    private static final String TAG = "NIM";
    /**
     * Shared by the section, protocol, response-boundary and all byte-id packet methods, so those
     * lines can be filtered together.
     */
    private static final String TAG_PROTOCOL = "NIM-protocol";
    /**
     * Used by every QChat method; only logQChatApi adds the "api: " prefix.
     */
    private static final String TAG_QCHAT = "NIM-qchat";

    private NimLog() {
    }

    /**
     * A null message prints as the text "null". A throwable's stack trace is appended after a
     * newline, so an entry with tr spans several lines within one println call.
     */
    private static void write(int level, String tag, String msg, Throwable tr) {
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        // Log.println takes the priority directly, so the level constant each caller passes
        // decides the logcat priority.
        Log.println(level, tag, text);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    /**
     * A second String argument selects the two-argument tag form, while a Throwable keeps the
     * default tag. A literal null second argument matches both d(String, String) and this
     * overload, so it does not compile without a cast.
     */
    public static void d(String msg, Throwable tr) {
        write(Log.DEBUG, TAG, msg, tr);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void warn(String msg) {
        write(Log.WARN, TAG, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    /**
     * Like d, error(msg, tr) and error(tag, msg) clash on a literal null second argument; cast it
     * to pick one.
     */
    public static void error(String msg, Throwable tr) {
        write(Log.ERROR, TAG, msg, tr);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * log, logLine and logText all write INFO on the default tag, not DEBUG.
     */
    public static void log(String msg) {
        info(msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void logLine(String msg) {
        info(msg);
    }

    public static void logText(String msg) {
        info(msg);
    }

    /**
     * Section and boundary lines go to the protocol tag, so they interleave with the packet lines
     * in one filtered view.
     */
    public static void logSection(String msg) {
        info(TAG_PROTOCOL, msg);
    }

    public static void logProtocol(String msg) {
        info(TAG_PROTOCOL, msg);
    }

    public static void logResponseBoundary(String msg) {
        info(TAG_PROTOCOL, msg);
    }

    /**
     * DatabaseHolder logs each database open here, with the account and the chosen schema version.
     */
    public static void dbInfo(String msg) {
        info("NIM-db", msg);
    }

    public static void traceInfo(String msg) {
        info("NIM-trace", msg);
    }

    public static void logQChat(String msg) {
        info(TAG_QCHAT, msg);
    }

    public static void logQChatApi(String msg) {
        info(TAG_QCHAT, "api: " + msg);
    }

    public static void qchatInfo(String msg) {
        info(TAG_QCHAT, msg);
    }

    public static void logTeam(String msg) {
        info("NIM-team", msg);
    }

    /**
     * Team and team member lines share one tag.
     */
    public static void logTeamMember(String msg) {
        info("NIM-team", msg);
    }

    /**
     * The only VERBOSE writer; it always uses the default tag.
     */
    public static void v(String msg) {
        write(Log.VERBOSE, TAG, msg, null);
    }

    /**
     * A line about a packet that is sent or received, tagged with its service and command ids.
     */
    public static void logPacket(byte serviceId, byte commandId, String text) {
        // Example: service 21 and command 110 print as "SID 21, CID 110, text". The ids are signed
        // bytes, so an id cast down from 200 prints as -56.
        info(TAG_PROTOCOL, "SID " + serviceId + ", CID " + commandId + ", " + text);
    }

    /**
     * A named field of a packet that is sent or received: a value, a property map or a list.
     */
    public static void logPacket(byte serviceId, byte commandId, String name, Object value) {
        // The value goes through string concatenation: null prints as "null", and a map or list
        // prints by its toString, for example "ids = [1, 2]".
        logPacket(serviceId, commandId, name + " = " + value);
    }

    /**
     * This and each remaining byte-id overload forward to logPacket unchanged; they differ only in
     * name.
     */
    public static void log(byte serviceId, byte commandId, String text) {
        logPacket(serviceId, commandId, text);
    }

    public static void log(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logInfo(byte serviceId, byte commandId, String text) {
        logPacket(serviceId, commandId, text);
    }

    public static void logMessage(byte serviceId, byte commandId, String text) {
        logPacket(serviceId, commandId, text);
    }

    public static void logRequest(byte serviceId, byte commandId, String text) {
        logPacket(serviceId, commandId, text);
    }

    public static void logResponse(byte serviceId, byte commandId, String text) {
        logPacket(serviceId, commandId, text);
    }

    public static void logRequest(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logResponse(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logRequestField(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logRequestParam(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logRequestProperty(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logResponseProperty(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logProperty(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    public static void logObject(byte serviceId, byte commandId, String name, Object value) {
        logPacket(serviceId, commandId, name, value);
    }

    /**
     * The parameter is an Object, not a List. An array passed here prints its type and hash from
     * Object.toString, not its elements.
     */
    public static void logList(byte serviceId, byte commandId, String name, Object list) {
        logPacket(serviceId, commandId, name, list);
    }

    public static void logPacketList(byte serviceId, byte commandId, String name, Object list) {
        logPacket(serviceId, commandId, name, list);
    }

    public static void logProperties(byte serviceId, byte commandId, String name, Object list) {
        logPacket(serviceId, commandId, name, list);
    }

    public static void logPropertyList(byte serviceId, byte commandId, String name, Object list) {
        logPacket(serviceId, commandId, name, list);
    }

    public static void logResponseList(byte serviceId, byte commandId, String name, Object list) {
        logPacket(serviceId, commandId, name, list);
    }
}
