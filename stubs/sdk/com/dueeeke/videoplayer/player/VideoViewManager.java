/*
 * Stand-in for DKPlayer's VideoViewManager (com.dueeeke.videoplayer, not served): the app's video
 * views by key.
 */
package com.dueeeke.videoplayer.player;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the video views by key in the order they were added; adding a key again replaces its view.
 */
public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private final LinkedHashMap<String, VideoView> mVideoViews = new LinkedHashMap<>();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public void add(VideoView videoView, String key) {
        mVideoViews.put(key, videoView);
    }

    public Map<String, VideoView> getmVideoViews() {
        return mVideoViews;
    }

    public void removeAll() {
        for (VideoView videoView : mVideoViews.values()) {
            videoView.release();
        }
        mVideoViews.clear();
    }
}
