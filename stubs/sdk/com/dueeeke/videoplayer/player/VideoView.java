/*
 * Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer, not served): holds the URL, plays it
 * with the factory's media3 ExoPlayer once started and reports the play states to its listeners.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.dueeeke.videoplayer.controller.PortraitWhenFullScreenController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the URL with an ExoPlayer from the factory, made on the first start that has both a URL
 * and a factory, and passes play states to the listeners; unlike DKPlayer, which reports
 * STATE_PREPARED once the media is ready, here start reports STATE_PLAYING at once, and
 * onPlayerStateChanged is never called.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    private final List<OnStateChangeListener> mListeners = new ArrayList<>();
    private PlayerFactory mPlayerFactory;
    private ExoPlayer mPlayer;
    private String mUrl;
    private int mPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setVideoController(PortraitWhenFullScreenController controller) {
        removeAllViews();
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    /** Replaces every listener added before with this one. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    public void start() {
        if (mUrl == null || mPlayerFactory == null) {
            return;
        }
        if (mPlayer == null) {
            mPlayer = mPlayerFactory.createPlayer(getContext());
            mPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Only the end of playback is reported; playback errors reach no listener in
                    // this stub.
                    if (playbackState == Player.STATE_ENDED) {
                        setPlayState(STATE_PLAYBACK_COMPLETED);
                    }
                }
            });
            mPlayer.setMediaItem(MediaItem.fromUri(mUrl));
            setPlayState(STATE_PREPARING);
            mPlayer.prepare();
        }
        mPlayer.play();
        setPlayState(STATE_PLAYING);
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYING;
    }

    public void pause() {
        if (mPlayer != null && isPlaying()) {
            mPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        setPlayState(STATE_IDLE);
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }
}
