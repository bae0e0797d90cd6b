/*
 * Packs a channel type, custom info and extension for command 1; ChannelResultHandler turns the
 * answer into the channel.
 */
package com.netease.nimlib.avsignalling.request;

import com.netease.nimlib.avsignalling.parser.ChannelParser;

/**
 * Creates a channel (command 1): its type, custom info and extension.
 */
public class CreateChannelRequest extends SignallingRequest {

    public CreateChannelRequest(int type, String customInfo, String extension) {
        // The type is written as the raw int given, while CallExRequest converts a ChannelType to
        // its value.
        property.put(ChannelParser.TYPE, type);
        property.put(ChannelParser.CUSTOM_INFO, customInfo);
        property.put(ChannelParser.EXTENSION, extension);
    }

    @Override
    public byte getCommandId() {
        return 1;
    }
}
