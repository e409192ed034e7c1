/*
 * Keeps a track's index, definition and description, fixed at construction.
 */
package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player SDK: one track of a video. */
public class TrackInfo {
    private final int index;
    private final String vodDefinition;
    private final String description;

    public TrackInfo(int index, String vodDefinition, String description) {
        this.index = index;
        this.vodDefinition = vodDefinition;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getDescription() {
        return description;
    }
}
