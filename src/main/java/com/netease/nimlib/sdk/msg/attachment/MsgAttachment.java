package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/**
 * The attachment of a message, kept as a JSON string in the message's attach field.
 */
public interface MsgAttachment extends Serializable {

    /**
     * The attachment as JSON: with send true only what is sent to the server, otherwise also what
     * is known only on this device.
     */
    String toJson(boolean send);
}
