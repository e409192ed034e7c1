/*
 * Bound background service that plays a book's page audio in order. It is driven two ways: by
 * Messenger messages from the binding client, and by Body commands from the lock screen through
 * the host end of ConnectionPipe. Each incoming message records its replyTo as the client; status
 * changes go back to it through sendMessage, and book and state updates go to the lock screen
 * through sendDataToLockScreen. FMPlayController owns the PlayWorker and the page list, and its
 * listeners advance pages, report errors and announce each newly started page. Audio focus is
 * requested before each client play command, and focus changes are re-posted to mHandler, which
 * pauses on loss and resumes on gain.
 */
package com.sylanix.fm.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sylanix.aoplib.aspect.statistics.event.StatisticsRecord;
import com.sylanix.businesslib.arouter.RouteDelegate;
import com.sylanix.fm.mvp.common.FMBookInfo;
import com.sylanix.fm.mvp.common.FmPageData;
import com.sylanix.fm.mvp.lockscreen.FmLockScreenActivity;
import com.sylanix.fm.mvp.lockscreen.conn.Body;
import com.sylanix.fm.mvp.lockscreen.conn.Connection;
import com.sylanix.fm.mvp.lockscreen.conn.ConnectionPipe;
import com.sylanix.fm.mvp.lockscreen.conn.ConnectionReceiver;
import com.sylanix.lib_common.utils.LogUtil;
import com.sylanix.lib_common.utils.NetworkUtils;
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * FM 后台控制播放核心
 * 处理所有播放相关的逻辑
 *
 */
public class FmService extends Service implements ConnectionReceiver {

    //播放状态为：播放
    public static final int MSG_PLAY_STATUS_PLAY = 0;
    //播放状态为：暂停
    public static final int MSG_PLAY_STATUS_PAUSE = 1;
    /**
     * Client commands that turn looping back to the first page after the last one on and off.
     */
    public static final int MSG_PLAY_STATUS_CIRCLE = 16;
    public static final int MSG_PLAY_STATUS_CANCEL_CIRCLE = 17;
    /**
     * Client commands: CLEAR stops playback and drops the page list, and ERROR does the same but
     * tells the lock screen ACTION_ERROR. ERROR is also sent back to the client when a play
     * command fails.
     */
    public static final int MSG_PLAY_STATUS_CLEAR = 4097;
    public static final int MSG_PLAY_STATUS_ERROR = 4112;

    /**
     * Codes sent back to the client through sendMessage to report state changes made by the
     * service or relayed from the lock screen.
     */
    public static final int MSG_BACK_STATUS_PLAY = 256;
    public static final int MSG_BACK_STATUS_PAUSE = 257;
    public static final int MSG_BACK_STATUS_NEXT = 272;
    public static final int MSG_BACK_STATUS_PRE = 273;
    public static final int MSG_BACK_STATUS_CLEAR = 4112;
    /**
     * NO_NET carries the player's error text in obj when there is one.
     */
    public static final int MSG_BACK_STATUS_NO_NET = 4113;
    /**
     * Client command whose obj must be a non-null Float speed; unboxing fails otherwise.
     */
    public static final int MSG_CHANGE_SPEED = 4114;
    /**
     * Sent to the client with the newly started page's index in obj, counted within the non-empty
     * audio paths.
     */
    public static final int MSG_BACK_NEXT_AUDIO = 4096;
    //播放控制器
    private FMPlayController mFMPlayController = new FMPlayController();

    /**
     * Reply target taken from the latest incoming message. It is null until the first message, and
     * every outgoing status is dropped while it is null.
     */
    private Messenger clientMessenger;

    /**
     * Client messages are dispatched here on the thread that created the Handler. Apart from
     * MSG_CHANGE_SPEED, obj is cast to FMBookInfo, so other commands must carry a book or null.
     */
    private Messenger mMessenger = new Messenger(new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Overwritten by every message, so replies go to whoever sent last, and a message
            // without replyTo clears it.
            clientMessenger = msg.replyTo;
            int type = msg.what;
            new StatisticsRecord("FMService MhM " + type).write();
            if(type == MSG_CHANGE_SPEED) {
                if (mFMPlayController != null && mFMPlayController.fmPlayWorker != null) {
                    float speed = (Float) msg.obj;
                    mFMPlayController.fmPlayWorker.changePlayerSpeedNow(speed);
                }
            }else {
                FMBookInfo data = (FMBookInfo) msg.obj;
                switch (type) {
                    case MSG_PLAY_STATUS_CIRCLE:
                        mFMPlayController.openCircle(true);
                        break;

                    case MSG_PLAY_STATUS_CANCEL_CIRCLE:
                        mFMPlayController.openCircle(false);
                        break;

                    case MSG_PLAY_STATUS_PLAY:
                        boolean focus = getAudioFocus();
                        new StatisticsRecord("FMS MhM focus=" + focus).write();
                        if (focus) {
                            LogUtil.w("FmService requestAudioFocus success");
                            //当前播放的音频属于该数据时，不重新播放
                            if(!mFMPlayController.play(mFMPlayController.isCurrentUrlInDate(data) ? null : data)){
                                sendMessage(MSG_PLAY_STATUS_ERROR);
                            }
                            // The lock screen gets ACTION_PLAY with the book whether or not play
                            // succeeded.
                            sendDataToLockScreen(Body.ACTION_PLAY, data);
                        } else {
                            LogUtil.w("FmService requestAudioFocus failed");
                            // Without focus nothing plays, and the client is told the player is
                            // paused.
                            sendMessage(MSG_BACK_STATUS_PAUSE);
                        }
                        break;


                    case MSG_PLAY_STATUS_PAUSE:
                        LogUtil.w("FmService Message PAUSE");
                        //若带有数据，先切换到该数据，然后再进行暂停
                        if(data != null){
                            // play(data) loads the new pages and starts the first one. The pause()
                            // below then stops it, either directly or through onMediaStart seeing
                            // isPaused.
                            mFMPlayController.play(data);
                            //发送暂停命令到锁屏
                            sendDataToLockScreen(Body.ACTION_PAUSE,data);
                        }
                        mFMPlayController.pause();
                        // Focus is given up on pause, so the next PLAY command must request it
                        // again.
                        clearAudioFocus();
                        break;

                    case MSG_PLAY_STATUS_CLEAR:
                        // mData is kept, so hasData stays true after a clear.
                        mFMPlayController.clear();
                        sendDataToLockScreen(Body.ACTION_PAUSE,data);
                        break;
                    case MSG_PLAY_STATUS_ERROR:
                        mFMPlayController.clear();
                        sendDataToLockScreen(Body.ACTION_ERROR,data);
                        break;
                }
            }

            // Returning false lets the Handler's own handleMessage run as well, and that does
            // nothing for a plain Handler.
            return false;
        }
    }));


    @Override
    public void onCreate() {
        super.onCreate();
        // getAudioFocus and clearAudioFocus need both the manager and the listener, and they
        // return false until this runs.
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The listener re-posts the focus change code as the message's what, so the focus logic
        // runs in mHandler on its thread.
        mListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                //转发给 mHandler 处理
                mHandler.sendEmptyMessage(focusChange);
            }
        };
        // Only screen-off broadcasts are handled, and the receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mReceiver, filter);
        // This service holds the host end of the shared pipe, and sends reach the lock screen only
        // while the other end exists.
        mConnection = ConnectionPipe.get().createConnection(ConnectionPipe.TYPE_HOST);
        mConnection.setReceiver(this);
    }

    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mListener;

    /**
     * Requests lasting music-stream focus for mListener. Returns true only when granted, and false
     * when denied or before onCreate.
     */
    private boolean getAudioFocus() {
        if (mAudioManager != null && mListener != null) {
            int result = mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remembers that playback was interrupted by a transient focus loss and should resume on the
     * next gain.
     */
    private boolean isGainAudioFocusCanPlay = false;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int focusChange = msg.what;
            LogUtil.w("FmService focusChange : " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    // Only AUDIOFOCUS_LOSS (-1) is permanent. Transient losses and duck requests
                    // set the flag unless playback was already paused, so a later GAIN resumes it.
                    isGainAudioFocusCanPlay = -1 != focusChange
                            && (isGainAudioFocusCanPlay || !mFMPlayController.isPaused);
                    // Example: while playing, a transient loss (-2) gives true && (false || true)
                    // = true. pause() then sets isPaused, and the OR term keeps the flag true
                    // through a second transient loss. A permanent loss (-1) always gives false,
                    // so the next gain does not resume.
                    mFMPlayController.pause();
                    sendMessage(MSG_BACK_STATUS_PAUSE);
                    break;
                }
                case AudioManager.AUDIOFOCUS_GAIN: {
                    if (isGainAudioFocusCanPlay) {
                        isGainAudioFocusCanPlay = false;
                        // Resumes the loaded page through play(null), which also clears isPaused.
                        mFMPlayController.play(null);
                        sendMessage(MSG_BACK_STATUS_PLAY);
                    }
                    break;
                }
            }
            return false;
        }
    });

    /**
     * Abandons focus held by mListener, returning true only when the system grants the request.
     */
    private boolean clearAudioFocus() {
        if (mAudioManager != null && mListener != null) {
            int result = mAudioManager.abandonAudioFocus(mListener);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private void sendMessage(int type) {
        sendMessage(type, null);
    }

    /**
     * Posts a status to the last client. It is dropped silently when there is no client, and a
     * RemoteException from a client that has gone away is only printed.
     */
    private void sendMessage(int type, Object o) {
        if (clientMessenger == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = type;
        msg.obj = o;
        try {
            clientMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients reach the service only through this Messenger binder.
        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if(mFMPlayController != null) {
            // Unbinding releases the player but keeps the rest of the service state; onDestroy
            // releases it again.
            mFMPlayController.release();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mFMPlayController != null) {
            mFMPlayController.release();
        }
        //销毁的时候，去释放一下焦点
        clearAudioFocus();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);

        if(mConnection != null) {
            // Closing clears this end's receiver and the pipe's host slot, so sends from the lock
            // screen stop arriving.
            mConnection.close();
            mConnection = null;
        }
        // Drops focus-change messages still queued so none reach the released player.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Plays the current book's page audio one page after another, and keeps the flags that the
     * service and the lock screen read.
     */
    private class FMPlayController {
        /**
         * URL most recently passed to the worker. It is set to empty once the last page finishes
         * without looping.
         */
        private String mCurrentUrl;
        /**
         * Non-empty page audio paths in page order. Null until a book with pages is loaded, and
         * again after clear.
         */
        private List<String> audioTasks;
        private PlayWorker fmPlayWorker;
        /**
         * Book most recently loaded. Its userCanPlay gates both resume and wrap-around.
         */
        private FMBookInfo mData;
        /**
         * True from issuing a page to the worker until its start is reported, and reset on errors
         * and on clear.
         */
        private boolean isLoading;
        private boolean isCircle;
        /**
         * The requested pause state. It is kept even while nothing plays, so a page still loading
         * is paused when it starts.
         */
        private  boolean isPaused = false;
        /**
         * Used as the playing state by the screen-off receiver and by the ACTION_FLAY reply.
         */
        private  boolean isPlaying = false;



        FMPlayController() {
            fmPlayWorker = new PlayWorker();

            fmPlayWorker.setOnMediaStartListener(new PlayWorker.OnMediaStartListener() {
                @Override
                public void onMediaStart(String url) {
                    isLoading = false;
                    if(audioTasks != null){
                        // Announces the page's position in audioTasks, which is -1 for a URL not
                        // in the list.
                        notifyNewAudio(audioTasks.indexOf(url));
                    }
                    // A pause requested while the page was loading takes effect here.
                    if(isPaused){
                        fmPlayWorker.pause();
                        isPlaying = false;
                    } else {
                        // PlayWorker reports a pause at each page's end too: the next page plays on.
                        isPlaying = true;
                    }
                }
            }).setOnMediaCompleteListener(new PlayWorker.OnMediaCompleteListener() {
                @Override
                public void onMediaComplete(String url) {
                    // A completion while paused does not advance to the next page.
                    if(isPaused){
                        return;
                    }
                    LogUtil.w("FmService setOnMediaCompleteListener");
                    playComplete(url);
                }
            }).setOnMediaPauseListener(new PlayWorker.OnMediaPauseListener() {
                @Override
                public void onMediaPause(String url) {
                    isPlaying = false;
                }
            }).setOnMediaErrorListener(new PlayWorker.OnMediaErrorListener() {
                @Override
                public void onMediaError(String url, String msg) {
                    // Error text goes to the client when present. Either way the lock screen is
                    // shown as paused and the loading state is reset.
                    if (!TextUtils.isEmpty(msg)) {
                        sendMessage(FmService.MSG_BACK_STATUS_NO_NET, msg);
                    } else {
                        sendMessage(FmService.MSG_BACK_STATUS_NO_NET);
                    }
                    sendDataToLockScreen(Body.ACTION_PAUSE, null);
                    fmPlayWorker.play("");
                    isPlaying = false;
                    isLoading = false;
                }
            }).setOnMediaDownloadErrorListener(new PlayWorker.OnMediaDownloadErrorListener() {
                @Override
                public void onMediaDownloadError(String url, String msg) {
                    // A download error counts as a network failure only when the device is
                    // offline. While connected it is treated like a finished page, and playback
                    // moves on.
                    if(!NetworkUtils.isConnected()) {
                        if (!TextUtils.isEmpty(msg)) {
                            sendMessage(MSG_BACK_STATUS_NO_NET, msg);
                        } else {
                            sendMessage(MSG_BACK_STATUS_NO_NET);
                        }
                        sendDataToLockScreen(Body.ACTION_PAUSE, null);
                        fmPlayWorker.play("");
                        isPlaying = false;
                        isLoading = false;
                    } else {
                        new StatisticsRecord("FMS pc error").write();
                        LogUtil.w("FmService setOnMediaDownloadErrorListener");
                        playComplete(url);
                    }
                }
            });
        }

        private void playComplete(String url) {
            boolean startPlay;
            // Example with pages [a, b, c]: finishing b gives 2, so c plays; finishing c gives 0,
            // meaning the book ended; an unknown URL gives -1.
            int pos = nextPos(url);
            if (pos == -1) {
                // An unknown URL restarts at the first page unless the loaded book bars the user.
                if(mData != null  && !mData.userCanPlay){
                    return;
                }else{
                    startPlay = true;
                    pos = 0;
                }
            } else if (pos == 0) {
                startPlay = false;
                pos = -1;
            } else {
                startPlay = true;
            }
            if (startPlay && pos >= 0) {
                // Reached with no list when nextPos returned -1 because audioTasks is null.
                if (audioTasks == null) {
                    return;
                }
                isLoading = true;
                mCurrentUrl = audioTasks.get(pos);
                fmPlayWorker.play(mCurrentUrl);
            } else if (isCircle) {
                // Looping restarts from the first page.
                rePlay();
            } else {
                LogUtil.w("FmService playComplete NEXT");
                // Ending the book clears the current URL and reports MSG_BACK_STATUS_NEXT to the
                // client.
                mCurrentUrl = "";
                sendMessage(MSG_BACK_STATUS_NEXT);
                isPlaying = false;
            }
        }

        /**
         * With null, resumes the loaded pages; with a book, loads its pages and starts from the
         * first one when userCanPlay is true. Returns false only when resuming with no page list,
         * and a barred book returns true without playing.
         */
        boolean play(FMBookInfo data) {
            if(data == null){
                //本地数据存在且用户无权播放时，直接返回
                if(mData != null && !mData.userCanPlay){
                    return true;
                }
                isPaused = false;
                if (audioTasks == null) {
                    return false;
                }

                // A page is already loading, and since isPaused was just cleared, it will play
                // when it starts.
                if (isLoading) {
                    return true;
                }

                fmPlayWorker.play(mCurrentUrl);
                isPlaying = true;
            }else {
                initAudioTasks(data);
                if(data.userCanPlay) {
                    rePlay();
                    isPlaying = true;
                }
            }
            return true;
        }

        /**
         * Stops playback and forgets the page list, but keeps mData and mCurrentUrl.
         */
        void clear(){
            pause();
            audioTasks = null;
            isLoading = false;
            isPlaying = false;
        }

        boolean hasData() {
            return mData != null;
        }

        /**
         * Empty audio paths are skipped, so indexes here can differ from page indexes. When pages
         * is null, mData changes but the previous list is kept.
         */
        private void initAudioTasks(FMBookInfo data) {
            mData = data;
            List<FmPageData> pageList = data.pages;
            if (pageList != null) {
                audioTasks = new ArrayList<>();
                for (FmPageData pageBean : pageList) {
                    String url = pageBean.audio_path;
                    if (TextUtils.isEmpty(url)) {
                        continue;
                    }
                    audioTasks.add(url);
                }
            }
        }

        /**
         * Sets the pause intent before checking the worker, so a page still loading is paused once
         * it starts.
         */
        void pause() {
            isPaused = true;
            if (fmPlayWorker.isPlaying()) {
                fmPlayWorker.pause();
            }
        }

        void openCircle(boolean isCircle) {
            this.isCircle = isCircle;
        }

        /**
         * Starts the first page and clears the pause intent. Does nothing for a missing or empty
         * list.
         */
        private void rePlay() {
            if (audioTasks != null && audioTasks.size() > 0) {
                isPaused = false;
                isLoading = true;
                mCurrentUrl = audioTasks.get(0);
                fmPlayWorker.play(mCurrentUrl);
            }
        }

        void start() {
            if (fmPlayWorker != null) {
                fmPlayWorker.start();
            }
        }

        /**
         * Tells whether the URL last issued belongs to one of the book's pages. Returns false for
         * an empty URL or a book without pages.
         */
        boolean isCurrentUrlInDate(FMBookInfo data) {
            if (TextUtils.isEmpty(mCurrentUrl) || data == null || data.pages == null || data.pages.size() <= 0) {
                return false;
            }
            for (FmPageData page : data.pages) {
                if (TextUtils.equals(mCurrentUrl, page.audio_path)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the index of the page after currentPath, 0 when currentPath is the last page,
         * and -1 when it is not in the list or there is no list. A single-page list therefore
         * gives 0.
         */
        private int nextPos(String currentPath) {
            if (audioTasks == null) {
                return -1;
            }
            int pos = -1;
            int index = audioTasks.indexOf(currentPath);
            if (index >= 0) {
                if (index >= audioTasks.size() - 1) {
                    pos = 0;
                } else {
                    pos = index + 1;
                }
            }
            return pos;
        }

        private void applyPlayerSpeed(float speed) {
            if (fmPlayWorker != null) {
                fmPlayWorker.changePlayerSpeedNow(speed);
            }
        }

        /**
         * Releases the worker; called from both onUnbind and onDestroy.
         */
        private void release() {
            if (fmPlayWorker != null) {
                fmPlayWorker.release();
            }
        }
    }



    /**
     * On screen-off, opens the lock screen only when FmLockScreenActivity.isStartLock is false, a
     * book is loaded and the controller reports playing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            new StatisticsRecord("FMS br action=" + action).write();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                boolean canJump = !FmLockScreenActivity.isStartLock && mFMPlayController.hasData() && mFMPlayController.isPlaying;
                new StatisticsRecord("FMS br canJump=" + canJump).write();
                if (canJump) {
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service
                    // context, and the lock screen is also kept out of recents.
                    RouteDelegate.build("/fm/lock_screen")
                            .withFlag(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS|Intent.FLAG_ACTIVITY_NEW_TASK)
                            .jump();
                }
            }
        }
    };



    /**
     * Host end of the pipe. It is null before onCreate and after onDestroy, which
     * sendDataToLockScreen checks for.
     */
    private Connection mConnection;
    @Override
    public void onReceiver(Body body) {
        int action = body.code;
        new StatisticsRecord("FMS oR " + action).write();
        switch (action) {
            case Body.ACTION_PLAY:
                // Resumes without requesting audio focus, unlike the client's PLAY command.
                mFMPlayController.play(null);
                sendMessage(MSG_BACK_STATUS_PLAY);
                break;
            case Body.ACTION_PAUSE:
                mFMPlayController.pause();
                sendMessage(MSG_BACK_STATUS_PAUSE);
                break;
            // No page change is made here; NEXT and PRE are only passed on to the client.
            case Body.ACTION_NEXT:
                LogUtil.w("FmService onReceiver NEXT");
                sendMessage(MSG_BACK_STATUS_NEXT);
                break;
            case Body.ACTION_PRE:
                sendMessage(MSG_BACK_STATUS_PRE);
                break;
            // Replies to the lock screen with the current book, and with ACTION_PLAY or
            // ACTION_PAUSE according to isPlaying.
            case Body.ACTION_FLAY:
                FMBookInfo data = null;
                if(mFMPlayController != null){
                    data = mFMPlayController.mData;
                }
                sendDataToLockScreen(mFMPlayController != null && mFMPlayController.isPlaying ? Body.ACTION_PLAY : Body.ACTION_PAUSE, data);
                break;
        }
    }

    /**
     * Wraps a code and a book in a Body for the lock screen. It is dropped when the connection is
     * gone, and the pipe also drops it while the lock screen end is absent.
     */
    private void sendDataToLockScreen(int code, FMBookInfo data) {
        if(mConnection == null){
            return;
        }
        Body body = new Body(code);
        body.data = data;
        mConnection.send(body);
    }

    /**
     * Sends the started page's index in audioTasks to the client in obj and to the lock screen in
     * arg1, with -1 when the URL is not in the list.
     */
    private void notifyNewAudio(int index){
        sendMessage(MSG_BACK_NEXT_AUDIO, index);
        if(mConnection != null){
            Body body = new Body(Body.ACTION_NEXT_AUDIO);
            body.arg1 = index;
            mConnection.send(body);
        }
    }
}
