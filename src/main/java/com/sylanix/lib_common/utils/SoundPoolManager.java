package com.sylanix.lib_common.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * Short sound effects from raw resources. loadRes loads ahead of time; playLoadedRes plays a
 * resource, loading it first (and playing once loaded) if it wasn't.
 */
public class SoundPoolManager {

    private static volatile SoundPoolManager instance;

    private SoundPool soundPool;
    /** raw resource id -> SoundPool sound id */
    private final SparseIntArray soundIds = new SparseIntArray();
    private final SparseBooleanArray loaded = new SparseBooleanArray();
    /** sound id -> 1 (loop) or 0 (once) for a play requested before the sound finished loading */
    private final SparseIntArray pendingPlays = new SparseIntArray();

    public static SoundPoolManager getInstance() {
        if (instance == null) {
            synchronized (SoundPoolManager.class) {
                if (instance == null) instance = new SoundPoolManager();
            }
        }
        return instance;
    }

    private synchronized SoundPool pool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(8)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                synchronized (SoundPoolManager.this) {
                    if (status == 0) loaded.put(sampleId, true);
                    int loop = pendingPlays.get(sampleId, -1);
                    if (loop >= 0) {
                        pendingPlays.delete(sampleId);
                        if (status == 0) pool.play(sampleId, 1f, 1f, 1, loop == 1 ? -1 : 0, 1f);
                    }
                }
            });
        }
        return soundPool;
    }

    /**
     * Loads a raw sound; returns its sound id (1, 2, 3... in loading order).
     */
    public synchronized int loadRes(Context context, int rawResId) {
        int id = soundIds.get(rawResId, 0);
        if (id == 0) {
            id = pool().load(context.getApplicationContext(), rawResId, 1);
            soundIds.put(rawResId, id);
        }
        return id;
    }

    public synchronized void playLoadedRes(int rawResId, boolean loop) {
        int id = soundIds.get(rawResId, 0);
        if (id == 0) {
            id = loadRes(AppContext.get(), rawResId);
        }
        playSound(id, loop);
    }

    /**
     * Plays the sound with the given sound id (see loadRes) once.
     */
    public synchronized void play(int soundId) {
        playSound(soundId, false);
    }

    private void playSound(int soundId, boolean loop) {
        if (soundId <= 0) return;
        if (loaded.get(soundId)) {
            pool().play(soundId, 1f, 1f, 1, loop ? -1 : 0, 1f);
        } else {
            pendingPlays.put(soundId, loop ? 1 : 0);
        }
    }

    public synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
        loaded.clear();
        pendingPlays.clear();
    }
}
