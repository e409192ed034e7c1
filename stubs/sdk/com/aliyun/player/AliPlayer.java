package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidAuth;

/**
 * Stand-in for the Aliyun VOD player (its SDK and cloud can't be had): it decodes and shows
 * nothing, but keeps a playback clock on the main looper so that position, duration and the
 * callbacks come in time: prepare reports the (empty) tracks, then onPrepared (and starts when auto
 * play is on); while playing, onInfo(CurrentPosition) every 500 ms and onCompletion at the end.
 * A source without vid or play auth fails with an error, as the cloud would refuse it. With no
 * media to read, every video lasts DURATION_MS.
 */
public class AliPlayer implements IPlayer {
    public static final long DURATION_MS = 60_000L;
    private static final long TICK_MS = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnErrorListener onError;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnInfoListener onInfo;
    private OnTrackReadyListener onTrackReady;
    private OnLoadingStatusListener onLoading;
    private VidAuth source;
    private boolean autoPlay;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private int selectedTrack = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long pos = getCurrentPosition();
            if (pos >= DURATION_MS) {
                position = DURATION_MS;
                playing = false;
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
                return;
            }
            if (onInfo != null) {
                onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, pos, null));
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnTrackReadyListener(OnTrackReadyListener l) {
        onTrackReady = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    public void setDataSource(VidAuth auth) {
        source = auth;
        prepared = false;
    }

    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setAutoPlay(boolean auto) {
        autoPlay = auto;
    }

    public void prepare() {
        handler.post(() -> {
            if (source == null || isEmpty(source.getVid()) || isEmpty(source.getPlayAuth())) {
                if (onError != null) {
                    onError.onError(new ErrorInfo(ErrorCode.ERROR_SERVER_VOD_UNKNOWN, "no vid or play auth"));
                }
                return;
            }
            if (onLoading != null) {
                onLoading.onLoadingBegin();
                onLoading.onLoadingProgress(100, 0f);
                onLoading.onLoadingEnd();
            }
            if (onTrackReady != null) {
                onTrackReady.onTrackReady(new MediaInfo());
            }
            prepared = true;
            position = 0;
            if (onPrepared != null) {
                onPrepared.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void stop() {
        pause();
        prepared = false;
        position = 0;
    }

    public void reload() {
        stop();
        prepare();
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long ms) {
        position = Math.max(0, Math.min(ms, DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
    }

    public void selectTrack(int index) {
        selectedTrack = index;
    }

    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    /** Position in ms: the kept position, plus the time played since the last start or seek. */
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(DURATION_MS, position + SystemClock.uptimeMillis() - startedAt);
    }

    public boolean isPlaying() {
        return playing;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
