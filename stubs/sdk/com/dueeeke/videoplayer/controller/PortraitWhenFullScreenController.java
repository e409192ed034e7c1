/*
 * Stand-in for DKPlayer's standard controller (com.dueeeke.videoplayer, not served): a tap on it
 * starts or pauses the video; its cover image is not drawn.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * A tap toggles play and pause on the VideoView given by setMediaPlayer, and does nothing before
 * one is set; no controls are drawn, and only the title is kept, as the content description.
 */
public class PortraitWhenFullScreenController extends FrameLayout {

    private VideoView mVideoView;

    public PortraitWhenFullScreenController(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (mVideoView == null) {
                return;
            }
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.start();
            }
        });
    }

    public void addDefaultControlComponent(String title, boolean isLive, String thumb) {
        addDefaultControlComponent(title, isLive, false, thumb);
    }

    public void addDefaultControlComponent(String title, boolean isLive, boolean isFull, String thumb) {
        setContentDescription(title);
    }

    public void changeBottomContainerMargin(int margin) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), margin);
    }

    public void setMediaPlayer(VideoView videoView) {
        mVideoView = videoView;
    }
}
