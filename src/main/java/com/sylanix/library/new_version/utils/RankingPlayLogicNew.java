/*
 * Plays one list of audio URLs at a time through a single ExoPlayer and ties that playback to a
 * list position chosen by the caller. A call with the current position toggles pause and resume. A
 * call with another position replaces the queue. Player state and loading changes are pushed to
 * the PlayNotifyCallback with the current position, so the view can redraw that row. Call order is
 * play, then optionally stop or stopPlayAndReset, then destroy, which releases the player.
 */
package com.sylanix.library.new_version.utils;

import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.lib_common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingPlayLogicNew {
    /**
     * -2 marks that no position is active. It differs from any non-negative position, so the first
     * play call always builds a new queue.
     */
    private int currentPos = -2;
    private boolean isPause = false;
    private boolean isDestroy = false;

    private List<MediaItem> audioTasks;
    private ExoPlayer playWorker;
    private PlayNotifyCallback mPlayCallback;
    private PlayStateListener mPlayStateListener;
    private boolean isNextPlay;
    private boolean isLoading;
    private String playingUrl;

    public RankingPlayLogicNew() {
        playWorker = new ExoPlayer.Builder(AppContext.get()).build();
        // Every state change triggers notifyPlay before the switch, and the switch only logs.
        playWorker.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                LogUtil.d("player state :" + playbackState);
                notifyPlay(currentPos);
                switch (playbackState) {
                    case Player.STATE_READY:
                    case Player.STATE_BUFFERING:
                    case Player.STATE_IDLE:
                    case Player.STATE_ENDED:
                        LogUtil.i("play  binding.itemSelfRank.ivPlay 播放完成 ");
                        break;
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                // The flag is cached so isLoading() can answer without querying the player, and
                // then the row is redrawn.
                RankingPlayLogicNew.this.isLoading = isLoading;
                notifyPlay(currentPos);
            }
        });
    }

    public void play(List<String> list, int position) {
        // The click is tracked before the empty-list check, so it is counted even when nothing
        // plays.
        StatisticsHelper.getHelper().customEventTrack("rankRecordPlayClick","",null);
        if (list == null || list.isEmpty()) {
            return;
        }
        LogUtil.i("play  binding.itemSelfRank.ivPlay audioDetail != null ");
        LogUtil.i("play  binding.itemSelfRank.ivPlay currentPos != " + currentPos + " position = " + position);
        if (currentPos == position) {
            LogUtil.i("play  binding.itemSelfRank.ivPlay isPlaying() = " + (isPlaying()));
            if (isPlaying()) {
                playWorker.pause();
            } else {
                // After STATE_ENDED, play() alone would not restart playback. Seeking to item 0 at
                // 0 ms rewinds the whole queue first.
                if (playWorker.getPlaybackState() == Player.STATE_ENDED) {
                    playWorker.seekTo(0, 0);
                }
                playWorker.play();
            }
            notifyPlay(currentPos);
            return;
        }
        audioTasks = new ArrayList<>();
        playWorker.clearMediaItems();
        // The old position is notified before currentPos is overwritten, so the previously active
        // row can reset its view.
        notifyPlay(currentPos);
        // currentPos is set before filtering, so it stays set even when every URL is dropped and
        // nothing is queued.
        currentPos = position;
        for (String url : list) {

            // Blank entries and the fixed placeholder address are skipped rather than queued.
            if (TextUtils.isEmpty(url.trim()) || TextUtils.equals(url.trim(), "https://audio.example/")) {
                // 无效音频
                continue;
            }
            MediaItem item = MediaItem.fromUri(url);
            audioTasks.add(item);
        }

        LogUtil.i("play  binding.itemSelfRank.ivPlay audioTasks.isEmpty() != " + audioTasks.isEmpty());

        if (audioTasks.isEmpty()) return;

        // Passing true resets playback to the first item at position 0.
        playWorker.setMediaItems(audioTasks, true);
        playWorker.prepare();
        playWorker.play();

    }

    private void notifyPlay(int position) {
        if (null != mPlayCallback) {
            mPlayCallback.changeCall(position);
        }
    }

    public boolean isCurrent(int position) {
        return position == currentPos;
    }

    public boolean isPlaying() {
        return playWorker.isPlaying();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * This only pauses: the queue and currentPos are kept, so calling play with the same position
     * resumes.
     */
    public void stop() {
        isPause = true;
        if (playWorker.isPlaying()) {
            playWorker.pause();
        }
    }

    public void stopPlayAndReset() {
        isPause = true;
        if (playWorker.isPlaying()) {
            // player stop() returns the player to idle. Resetting currentPos to -2 afterwards
            // makes the next play call rebuild the queue for any position.
            playWorker.stop();
        }
        notifyPlay(currentPos);
        currentPos = -2;
    }

    //最后一定要调用这个方法销毁
    public void destroy() {
        stop();
        isDestroy = true;

        if (playWorker != null) {
            // After release the player cannot be used, so no method of this object should be
            // called after destroy.
            playWorker.release();
        }
    }

    /**
     * 更新视图回调
     */
    public void setPlayCallback(PlayNotifyCallback playCallback) {
        mPlayCallback = playCallback;
    }

    /**
     * 播放状态监听
     */
    public void setPlayStateListener(RankingPlayLogicNew.PlayStateListener playStateListener) {
        this.mPlayStateListener = playStateListener;
    }

    /**
     * Receives the position whose view should be refreshed. This can be the old position when the
     * active one changes.
     */
    public interface PlayNotifyCallback {
        void changeCall(int currentPos);
    }


    public interface PlayStateListener {
        // 开始播放
        int STATE_START = 1002;
        // 暂停播放
        int STATE_PAUSE = 1003;
        // 播放失败
        int STATE_ERROR = 1004;
        // 播放完成
        int STATE_COMPLETE = 1005;

        void onStateChanged(int position, int state);
    }
}
