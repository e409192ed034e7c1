/*
 * Adapts a player facade onto an IAudioOperation taken from an AudioManager, forwarding every
 * playback, speed, state and listener call to that one operation object, which is fetched once and
 * cached. The one method with its own logic is play(String, float). It sets a temporary speed and
 * wraps the registered error, auto-complete, complete and pause listeners so that the earlier
 * speed comes back when playback fails, ends or pauses. The nested interfaces are the callbacks
 * the operation reports. ListenerInfo bundles one of each so they can be read, copied and set as a
 * group.
 */
package com.sylanix.lib_common.utils.mediaplayer;

import androidx.media3.common.MediaItem;

import com.sylanix.lib_common.audio.AudioManager;
import com.sylanix.lib_common.audio.IAudioAdapter;
import com.sylanix.lib_common.audio.IAudioManager;
import com.sylanix.lib_common.audio.IAudioOperation;

import java.util.List;

/**
 * Description :  适配新旧工具类
 */
public class PlayWorker implements IAudioAdapter {
    /**
     * The single source of the operation object; it is created with the worker and never replaced.
     */
    private final IAudioManager audioManager = new AudioManager();
    private IAudioOperation audioOperation;
    public PlayWorker() {
        // Fetches the operation eagerly so the field is filled before any other call.
        audioOperation();
    }

    /**
     * Lazily fills the cache on first use and returns the same instance afterwards. Every other
     * method goes through this call rather than reading the field, so none of them sees a null
     * operation.
     */
    @Override
    public IAudioOperation audioOperation() {
        if (audioOperation == null) {
            audioOperation = audioManager.getAudioOperation();
        }
        return audioOperation;
    }

    public void setVolume(float volume) {
        audioOperation().setVolume(volume);
    }

    public void play(int index) {
        audioOperation().play(index);
    }

    public void play(String src) {
        audioOperation().play(src);
    }

    public void play(String src, float speed) {
        final IAudioOperation audioOperation = audioOperation();
        // The speed in effect before this call is captured before it is changed, so the wrappers
        // below have the earlier value to put back.
        final float currentSpeed = audioOperation.getPlaySpeed();
        // -1 means keep the current speed. Any other value, e.g. 1.5, is applied before play so
        // the new media starts at that rate.
        if (speed != -1) {
            audioOperation.setPlaySpeed(speed);
        }
        audioOperation.play(src);
        // Each listener registered at this point is read into a final local and wrapped. Each
        // wrapper restores the previous speed first, unless the speed was changed since, then
        // forwards the event to the listener that was registered before. Without a ListenerInfo,
        // the speed is never restored.
        ListenerInfo info = audioOperation.getAllListenerInfo();
        // Only the error, auto-complete, complete and pause listeners are wrapped; the start,
        // progress and download-error listeners stay as registered.
        if (info != null) {
            // The current listener is read before it is replaced, so the wrapper forwards to it
            // and not to itself.
            final OnMediaErrorListener mOnMediaErrorListener = info.mOnMediaErrorListener;
            audioOperation.setOnMediaErrorListener((s, s1) -> {
                // Restores only if the speed is still the one this call set. If the caller moved
                // it from 1.5 to 2.0 meanwhile, 2.0 is kept.
                if (audioOperation.getPlaySpeed() == speed) audioOperation.setPlaySpeed(currentSpeed);
                if (mOnMediaErrorListener != null) {
                    mOnMediaErrorListener.onMediaError(s, s1);
                }
            });
            final OnAutoCompleteListener onAutoCompleteListener = info.onAutoCompleteListener;
            audioOperation.setOnAutoCompleteListener(s -> {
                if (audioOperation.getPlaySpeed() == speed) audioOperation.setPlaySpeed(currentSpeed);
                if (onAutoCompleteListener != null) {
                    onAutoCompleteListener.onAutoComplete(s);
                }
            });
            final OnMediaCompleteListener mOnMediaCompleteListener = info.mOnMediaCompleteListener;
            audioOperation.setOnMediaCompleteListener(s -> {
                if (audioOperation.getPlaySpeed() == speed) audioOperation.setPlaySpeed(currentSpeed);
                if (mOnMediaCompleteListener != null) {
                    mOnMediaCompleteListener.onMediaComplete(s);
                }
            });
            final OnMediaPauseListener mOnMediaPauseListener = info.mOnMediaPauseListener;
            audioOperation.setOnMediaPauseListener(s -> {
                if (audioOperation.getPlaySpeed() == speed) audioOperation.setPlaySpeed(currentSpeed);
                if (mOnMediaPauseListener != null) {
                    mOnMediaPauseListener.onMediaPause(s);
                }
            });
        }
    }

    public void playUrls(List<String> urls) {
        audioOperation().playUrls(urls);
    }

    public void seekTo(int time) {
        audioOperation().seekTo(time);
    }

    @Deprecated
    public void playNet(String src) {
        audioOperation().play(src);
    }

    public boolean isPlaying() {
        return audioOperation().isPlaying();
    }

    public void resume() {

        // Resumes by replaying the current media URL through play(String), the same path as
        // start(); no separate resume call reaches the operation.
        audioOperation().play(getCurrentUrl());
    }

    public void changePlaySpeed(float currentSpeed) {
        audioOperation().setPlaySpeed(currentSpeed);
    }

    public void changePlayerSpeedNow(float currentSpeed) {
        // Delegates to changePlaySpeed, so both entry points set the speed the same way.
        changePlaySpeed(currentSpeed);
    }

    public void changeSpeedWithoutInterrupt(float currentSpeed) {
        // Goes through the operation's setSpeedWithoutInterrupt instead of setPlaySpeed.
        audioOperation().setSpeedWithoutInterrupt(currentSpeed);
    }

    public void pause() {
        audioOperation().pause();
    }

    public void setRepeatMode(final int repeatMode) {
        audioOperation().setRepeatMode(repeatMode);
    }

    public void start() {
        // Same call as resume(): plays whatever URL the operation reports as current.
        audioOperation().play(getCurrentUrl());
    }

    public void stop() {
        audioOperation().stop();
    }

    public String getCurrentUrl() {
        return audioOperation().getCurrentMediaUrl();
    }

    public int getCurrentMediaIndex() {
        return audioOperation().getCurrentMediaIndex();
    }

    public MediaItem getCurrentMediaItem() {
        return audioOperation().getCurrentMediaItem();
    }

    public void release() {
        audioOperation().release();
    }

    /**
     * The listener setters return this so calls can be chained. Each replaces the listener held by
     * the operation, which a later play(String, float) may wrap.
     */
    public PlayWorker setProgressListener(int interval, OnMediaProgressListener progressListener) {
        audioOperation().setOnMediaProgressListener(interval, progressListener);
        return this;
    }

    public PlayWorker setOnMediaStartListener(OnMediaStartListener startListener) {
        audioOperation().setOnMediaStartListener(startListener);
        return this;
    }

    public PlayWorker setOnMediaPauseListener(OnMediaPauseListener pauseListener) {
        audioOperation().setOnMediaPauseListener(pauseListener);
        return this;
    }

    public PlayWorker setOnMediaCompleteListener(OnMediaCompleteListener completeListener) {
        audioOperation().setOnMediaCompleteListener(completeListener);
        return this;
    }

    public ListenerInfo getListenerInfo() {
        // Returns the operation's current listener set, the same object play(String, float) reads
        // its listeners from.
        return audioOperation().getAllListenerInfo();
    }

    public void setListenerInfo(ListenerInfo info) {
        // Hands a whole listener set to the operation at once, e.g. one saved earlier from
        // getListenerInfo.
        audioOperation().setAllListenerInfo(info);
    }

    public PlayWorker setOnAutoCompleteListener(final OnAutoCompleteListener onAutoCompleteListener) {
        audioOperation().setOnAutoCompleteListener(onAutoCompleteListener);
        return this;
    }

    public PlayWorker setOnMediaErrorListener(OnMediaErrorListener errorListener) {
        audioOperation().setOnMediaErrorListener(errorListener);
        return this;
    }

    public PlayWorker setOnMediaDownloadErrorListener(OnMediaDownloadErrorListener downloadErrorListener) {
        audioOperation().setOnMediaDownloadErrorListener(downloadErrorListener);
        return this;
    }

    public boolean isComplete() {
        return audioOperation().isComplete();
    }

    public interface OnMediaPauseListener {
        void onMediaPause(String url);
    }

    public interface OnMediaStartListener {
        void onMediaStart(String url);
    }

    public interface OnMediaProgressListener {
        void onMediaProgress(long currentTime, long total);
    }

    public interface OnMediaCompleteListener {
        void onMediaComplete(String url);
    }

    public interface OnAutoCompleteListener {
        void onAutoComplete(String url);
    }

    public interface OnMediaErrorListener {
        void onMediaError(String url, String errorMsg);
    }

    @Deprecated
    public interface OnMediaDownloadErrorListener {
        @Deprecated
        void onMediaDownloadError(String url, String errorMsg);
    }

    /**
     * Plain holder with one public field per listener type; any field may be null.
     */
    public static class ListenerInfo {
        public OnMediaErrorListener mOnMediaErrorListener;
        public OnAutoCompleteListener onAutoCompleteListener;
        public OnMediaCompleteListener mOnMediaCompleteListener;
        public OnMediaPauseListener mOnMediaPauseListener;
        public OnMediaStartListener mOnMediaStartListener;
        public OnMediaProgressListener mOnMediaTimerListener;
        public OnMediaDownloadErrorListener mOnMediaDownloadErrorListener;

        @Override
        public ListenerInfo clone() {
            ListenerInfo info = new ListenerInfo();
            info.mOnMediaStartListener = this.mOnMediaStartListener;
            info.mOnMediaPauseListener = this.mOnMediaPauseListener;
            info.mOnMediaCompleteListener = this.mOnMediaCompleteListener;
            info.onAutoCompleteListener = this.onAutoCompleteListener;
            info.mOnMediaErrorListener = this.mOnMediaErrorListener;
            info.mOnMediaTimerListener = this.mOnMediaTimerListener;
            info.mOnMediaDownloadErrorListener = this.mOnMediaDownloadErrorListener;
            return info;
        }

    }
}
