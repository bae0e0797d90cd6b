package com.netease.nimlib.sdk.qchat.model;

/**
 * Settings of an RTC channel's room. An update sends the member limit (when set) and the audio
 * and video flags; a query returns the limit, the room name and its creator.
 */
public class QChatRTCChannelInfo {

    private Integer limit;
    private int audio;
    private int video;
    private String name;
    private String creator;

    /**
     * For updates: limit stays null and audio and video stay 0 until they are set.
     */
    public QChatRTCChannelInfo() {
    }

    /**
     * For query results: audio and video stay 0, and name and creator have no setters.
     */
    public QChatRTCChannelInfo(Integer limit, String name, String creator) {
        this.limit = limit;
        this.name = name;
        this.creator = creator;
    }

    /**
     * Most members the room takes; null when not set.
     */
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    /**
     * Nonzero when the room needs audio.
     */
    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    /**
     * Nonzero when the room needs video.
     */
    public int getVideo() {
        return video;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public String getName() {
        return name;
    }

    public String getCreator() {
        return creator;
    }
}
