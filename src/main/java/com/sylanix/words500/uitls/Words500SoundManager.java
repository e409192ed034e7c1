/*
 * Plays short sounds from one SoundPool held by a singleton that is created on first use.
 * initSound must run first: it builds the table mapping each SOUND_ constant to a raw resource and
 * creates the pool; before that, and after release, play and stop requests do nothing. A sound is
 * loaded on its first request, its sample id is cached in soundMap, and it plays when loading
 * completes; later requests play the cached sample directly. In silent mode only the unread sound
 * plays.
 */
package com.sylanix.words500.uitls;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.utils.AppContext;
import com.sylanix.words500.R;

public class Words500SoundManager {
    /**
     * Each constant is also the index into rawIds, so the order of the constants and of that array
     * must match.
     */
    public static final int SOUND_WORDS_MAP_HOME_LOOP = 0;
    public static final int SOUND_WORDS_MAP_FIRST_PASS = 1;
    public static final int SOUND_WORDS_MAP_34_PASS = 2;
    public static final int SOUND_WORDS_MAP_100_PASS = 3;
    public static final int SOUND_WORDS_MAP_134_PASS = 4;
    public static final int SOUND_WORDS_MAP_LAST_PASS = 5;
    public static final int SOUND_WORDS_MAP_SPECIAL_PASS = 6;
    public static final int SOUND_WORDS_MAP_UNREADED = 7;
    public static final int SOUND_WORDS_WIN_POP = 8;
    public static final int SOUND_WORDS_APPLE_CARD_CHANGE = 9;
    public static final int SOUND_WORDS_SWIM_MOVE = 10;
    public static final int SOUND_WORDS_SPACE_MOVE = 11;
    public static final int SOUND_WORDS_SAPCE_CARD_CHANGE = 12;
    public static final int SOUND_WORDS_ANSWER_WRONG = 13;
    public static final int SOUND_WORDS_GET_COIN = 14;

    /**
     * The pool allows only one stream at a time.
     */
    private static final int MAX_POOL_NUM = 1;
    private static Words500SoundManager INSTANCE = null;
    private SoundPool soundPool;
    /**
     * Maps a sound constant to the sample id that load() returned; it is cleared on release and
     * recreated by initSound.
     */
    private SparseIntArray soundMap;
    /**
     * Holds the stream id returned by the latest play(), the only stream that stop() can halt.
     */
    private int mLastSampleId;
    private int[] rawIds;

    public static Words500SoundManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Words500SoundManager();
        }
        return INSTANCE;
    }

    private Words500SoundManager() {
    }

    /**
     * Calling this again replaces the cached table, so every sound is loaded anew on its next
     * request.
     */
    public void initSound() {
        soundMap = new SparseIntArray();
        rawIds = new int[]{
                R.raw.raz_map_home_bgm,
                R.raw.raz_map_first_pass,
                R.raw.raz_map_34_pass,
                R.raw.raz_map_100_pass,
                R.raw.raz_map_134_pass,
                R.raw.raz_map_last_pass,
                R.raw.raz_map_special_pass,
                R.raw.raz_word_library_not_readed,
                com.sylanix.businesslib.R.raw.raz500wordswinpop,
                R.raw.raz_arrow_normal_click,
                R.raw.raz_swimming_man_move,
                R.raw.raz_space_man_move,
                R.raw.raz_wordboard_appear,
                com.sylanix.businesslib.R.raw.wrong,
                com.sylanix.businesslib.R.raw.getcoin,
        };
        soundPool = new SoundPool(MAX_POOL_NUM, AudioManager.STREAM_MUSIC, 0);
    }

    private void loadAndplay(final int sound, final boolean loop) {
        if (soundMap == null) {
            return;
        }

        // A cached id plays at once; -1 means the sound has not been requested since initSound, or
        // its load failed.
        int id = soundMap.get(sound, -1);
        if (id != -1) {
            play(soundMap.get(sound), loop);
        } else {
            // The pool holds one listener, so this replaces the listener set by any earlier load.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int b) {
                    // Status 0 means the load succeeded; on failure the cached id is dropped and nothing is played.
                    if (b == 0) {
                        play(sampleId, loop);
                    } else {
                        int index = soundMap.indexOfValue(sampleId);
                        if (index >= 0) {
                            soundMap.removeAt(index);
                        }
                    }
                }
            });
            Context context = AppContext.get();
            // load() returns the sample id right away, before loading finishes, and the id is
            // cached now so later requests skip the load.
            soundMap.put(sound, soundPool.load(context, rawIds[sound], 1));
        }
    }

    public void loadAndplay(int sound) {
        if (soundPool == null) {
            return;
        }
        /**
         * 如果是静音模式，只播放单词本未读的音效
         */
        if (!DataManager.isSilent() || sound == SOUND_WORDS_MAP_UNREADED) {
            // Requests made through this entry point never loop.
            loadAndplay(sound, false);
        }
    }

    private void play(int sampleId, boolean loop) {
        if (soundPool != null) {
            // SoundPool's loop argument counts extra repeats, so loop=true plays the sample twice
            // and 0 plays it once.
            mLastSampleId = soundPool.play(sampleId, 1, 1, 1, loop ? 1 : 0, 1.0f);
        }
    }

    public void stop() {
        // In silent mode nothing is stopped.
        if (soundPool == null || DataManager.isSilent()) {
            return;
        }
        soundPool.stop(mLastSampleId);
    }

    /**
     * Releasing the pool invalidates its sample ids, which is why the map is cleared; soundPool
     * stays null until initSound runs again.
     */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (soundMap != null) {
            soundMap.clear();
        }
    }

}
