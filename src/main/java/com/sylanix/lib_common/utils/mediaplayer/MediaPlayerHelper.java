package com.sylanix.lib_common.utils.mediaplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out PlayWorkers and keeps track of them, so that all players can be released together
 * when the app goes away.
 */
public class MediaPlayerHelper {

    private static volatile MediaPlayerHelper instance;
    private final List<PlayWorker> workers = new ArrayList<>();

    public static MediaPlayerHelper getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHelper.class) {
                if (instance == null) instance = new MediaPlayerHelper();
            }
        }
        return instance;
    }

    /**
     * A new player for audio.
     */
    public PlayWorker createAudioWorker() {
        PlayWorker worker = new PlayWorker();
        synchronized (workers) {
            workers.add(worker);
        }
        return worker;
    }

    /**
     * A new player for the sound of a video clip (the same player; the picture is drawn by the
     * caller's view).
     */
    public PlayWorker createVideoWorker() {
        return createAudioWorker();
    }

    /**
     * Stops and releases every player handed out so far.
     */
    public static void release() {
        MediaPlayerHelper helper = instance;
        if (helper == null) return;
        List<PlayWorker> copy;
        synchronized (helper.workers) {
            copy = new ArrayList<>(helper.workers);
            helper.workers.clear();
        }
        for (PlayWorker worker : copy) {
            try {
                worker.stop();
                worker.release();
            } catch (Exception ignored) {
            }
        }
    }
}
