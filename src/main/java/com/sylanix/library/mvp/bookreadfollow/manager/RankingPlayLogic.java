/*
 * Plays a queue of audio URLs for one page (position) at a time through a single PlayWorker. Given
 * the current position, play() toggles between pause and resume. Given a new position, it restarts
 * the queue from its first URL, and each completion then plays the next URL until the last. Player
 * events update isLoading, isPause and playingUrl, then report the position to PlayNotifyCallback
 * and a state code to PlayStateListener.
 */
package com.sylanix.library.mvp.bookreadfollow.manager;

import android.text.TextUtils;

import androidx.media3.common.MediaItem;

import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;

import java.util.ArrayList;
import java.util.List;

public class RankingPlayLogic {
    private PlayWorker playWorker;
    private List<String> audioTasks;
    private String playingUrl;
    private boolean isLoading;//音频的加载状态
    /**
     * −2 means nothing has been played yet, so play() skips notifying an old position.
     */
    private int currentPos = -2;
    /**
     * Set by stop() and by pause events and cleared by play(); a start event that arrives while it
     * is set stops the player at once.
     */
    private boolean isPause = false;
    private PlayNotifyCallback mPlayCallback;
    private PlayStateListener mPlayStateListener;
    /**
     * Set by destroy() and cleared by play(); it only suppresses the position refresh in
     * onMediaStart.
     */
    private boolean isDestroy = false;

    public RankingPlayLogic() {
        playWorker = MediaPlayerHelper.getInstance().createAudioWorker();
        playWorker.setOnMediaStartListener(new PlayWorker.OnMediaStartListener() {
            @Override
            public void onMediaStart(String path) {
                if (isPause) {
                    playWorker.stop();
                }
                isLoading = false;
                if (!isDestroy) {
                    notifyPlay(currentPos);
                }
                playingUrl = getValidUrl(path);
                if (!isPause && mPlayStateListener != null) {
                    mPlayStateListener.onStateChanged(PlayStateListener.STATE_START, currentPos);
                }
            }
        }).setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
            @Override
            public void onMediaComplete(String validUrl) {
                validUrl = getValidUrl(validUrl);
                // Example with [a, b, c]: completing a plays b, and isLoading stays set until b
                // starts; completing c finds no next URL, so STATE_COMPLETE is sent.
                boolean canNext = playNext(validUrl);
                if (canNext) {
                    isLoading = true;
                }
                notifyPlay(currentPos);
                // Cleared so that rePlay after a finished queue starts from the first URL.
                playingUrl = null;
                if (!canNext && mPlayStateListener != null) {
                    mPlayStateListener.onStateChanged(PlayStateListener.STATE_COMPLETE, currentPos);
                }

            }
        }).setOnMediaPauseListener(new PlayWorker.OnMediaPauseListener() {
            @Override
            public void onMediaPause(String path) {
                isPause = true;
                notifyPlay(currentPos);
                if (mPlayStateListener != null) {
                    mPlayStateListener.onStateChanged(PlayStateListener.STATE_PAUSE, currentPos);
                }
            }
        }).setOnMediaErrorListener(new PlayWorker.OnMediaErrorListener() {
            @Override
            public void onMediaError(String path, String log) {
                isLoading = false;
                playingUrl = null;
                notifyPlay(currentPos);
                if (mPlayStateListener != null) {
                    mPlayStateListener.onStateChanged(PlayStateListener.STATE_ERROR, currentPos);
                }
            }
        });
    }

    /**
     * 开始播放或者页面切换
     *
     * @param audioTasks 音频url队列
     * @param position   播放位置
     */
    public void play(List<String> audioTasks, int position) {
        // Null or empty input leaves all state unchanged; entries must not be null, because each
        // one is trimmed.
        if (audioTasks == null || audioTasks.isEmpty()) {
            return;
        }
        this.audioTasks = new ArrayList<>();
        for (String url : audioTasks) {
            String validUrl = url.trim();
            // Blank entries and one fixed constant are dropped. The check uses the trimmed text,
            // but the untrimmed URL is stored, and playNext's indexOf matches against that stored
            // form.
            if (!TextUtils.isEmpty(validUrl) && !TextUtils.equals(validUrl, "https://audio.example/")) {
                this.audioTasks.add(url);
            }
        }
        // If every entry was filtered out, the stored queue has already been replaced by the empty
        // list, but position and playback are left as they were.
        if (this.audioTasks.isEmpty()) {
            return;
        }
        isDestroy = false;
        isPause = false;
        // Same page: taps are ignored while loading; the player pauses if playing, and otherwise
        // resumes.
        if (currentPos == position) {// 重复播放同一页
            if (isLoading) {
                return;
            }
            if (playWorker.isPlaying()) {
                playWorker.pause();
            } else {
                rePlay(this.audioTasks);
            }
            notifyPlay(currentPos);
        } else {        //换页回收
            // New page: the queue starts from its first URL, the old position is refreshed and
            // sent a pause state, then the new position is refreshed.
            isLoading = true;
            int lastPos = currentPos;
            currentPos = position;
            play(this.audioTasks);
            if (lastPos != -2) {
                notifyPlay(lastPos);
                if (mPlayStateListener != null) {
                    mPlayStateListener.onStateChanged(PlayStateListener.STATE_PAUSE, lastPos);
                }
            }
            notifyPlay(currentPos);
        }
    }

    private void notifyPlay(int lastPos) {
        if (mPlayCallback != null) {
            mPlayCallback.changeCall(lastPos);
        }
    }

    public boolean isPlayingCurrent(int id) {
        return isPlaying() && id == currentPos;
    }

    private void rePlay(List<String> audioTasks) {
        // A null or empty playingUrl, as left after a completion or an error, falls through to the
        // first URL.
        if (audioTasks.contains(playingUrl) && !TextUtils.isEmpty(playingUrl)) {
            playWorker.play(playingUrl);
        } else {
            playWorker.play(audioTasks.get(0));
        }
    }

    private void play(List<String> audioTasks) {
        if (audioTasks == null || audioTasks.isEmpty()) {
            return;
        }
        playWorker.play(audioTasks.get(0));
    }

    /**
     * indexOf returns the first match, so for a repeated URL the entry after its first occurrence
     * plays. A URL not in the queue (−1) or the last URL returns false.
     */
    private boolean playNext(String playingUrl) {
        if (audioTasks == null) {
            return false;
        }
        int index = audioTasks.indexOf(playingUrl);
        if (index < audioTasks.size() - 1 && index > -1) {
            String nextUrl = audioTasks.get(index + 1);
            playWorker.play(nextUrl);
            return true;
        }
        return false;
    }

    /**
     * 如果url为空，从播放器当前的MediaItem中取有效路径
     */
    private String getValidUrl(String validUrl) {
        // Lets start and complete events still set playingUrl and find the next URL when the
        // player reports an empty path.
        if (TextUtils.isEmpty(validUrl)) {
            MediaItem currentMediaItem = playWorker.getCurrentMediaItem();
            if (currentMediaItem != null && currentMediaItem.localConfiguration!=null) {
                validUrl = currentMediaItem.localConfiguration.uri.toString();
            }
        }
        return validUrl;
    }

    public boolean isCurrent(int pos) {
        return pos == currentPos;
    }


    public boolean isPlaying() {
        return playWorker.isPlaying();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Pauses without clearing the queue or the position; isPause also makes a later start event
     * stop itself.
     */
    public void stop() {
        isPause = true;
        if (playWorker.isPlaying()) {
            playWorker.pause();
        }
    }

    /**
     * The worker is released but the field is not replaced, and isDestroy only suppresses one
     * refresh in onMediaStart.
     */
    public void destroy() {
        stop();
        isDestroy = true;
        if (playWorker!=null){
            playWorker.release();
        }
    }

    public void setPlayCallback(PlayNotifyCallback callback) {
        mPlayCallback = callback;
    }

    public void setPlayStateListener(PlayStateListener listener) {
        mPlayStateListener = listener;
    }

    public interface PlayNotifyCallback {
        void changeCall(int position);
    }

    public interface PlayStateListener {
        /**
         * State codes passed to onStateChanged together with the position they refer to.
         */
        int STATE_START = 1002;
        int STATE_PAUSE = 1003;
        int STATE_ERROR = 1004;
        int STATE_COMPLETE = 1005;
        void onStateChanged(int state, int position);
    }


}
