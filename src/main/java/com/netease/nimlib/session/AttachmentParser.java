package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * Reads the attachment of a message from its JSON text, by the message type.
 */
public final class AttachmentParser {

    private static final AttachmentParser INSTANCE = new AttachmentParser();

    public static AttachmentParser getInstance() {
        return INSTANCE;
    }

    /**
     * The file attachment of an image, audio, video or file message; null for other types, whose
     * attach text stays as it is.
     */
    public MsgAttachment parse(int type, String attach) {
        // typeOfValue can give null for a value it does not know. Returning early avoids the
        // exception a switch on a null enum throws.
        MsgTypeEnum msgType = MsgTypeEnum.typeOfValue(type);
        if (msgType == null) {
            return null;
        }
        // Only these four types carry a file attachment. Every other type, notifications included,
        // gets null here, which leaves the attachment free for JsonMapUtils.preprocess to set.
        switch (msgType) {
            case image:
                return new ImageAttachment(attach);
            case audio:
                return new AudioAttachment(attach);
            case video:
                return new VideoAttachment(attach);
            case file:
                return new FileAttachment(attach);
            default:
                return null;
        }
    }
}
