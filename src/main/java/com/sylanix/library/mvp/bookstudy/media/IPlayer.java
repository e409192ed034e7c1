/*
 * Defines a media player contract: play a path at normal or given speed or with a location string,
 * change speed, pause, resume, stop and release. It also reports state changes and progress
 * through the two listener interfaces registered with the two setters.
 */
package com.sylanix.library.mvp.bookstudy.media;

public interface IPlayer {

    void play(String path, String locationData);

    void play(String path, float speed);

    void play(String path);

    void changeSpeed(float speed);

    void stop();

    /**
     * The default body is empty, so an implementer that does not override it does nothing when
     * this is called.
     */
    default void stopWithoutCallback() {

    }

    void stop(String locationData);

    void pause();

    void resumeIfNotComplete();

    void release();

    boolean isPlayComplete();

    boolean isPlayIng();

    void setOnMediaComplete(OnMediaStateChangeListener mediaCompleteListener);

    void setOnMediaProgress(OnMediaProgress listener);

    interface OnMediaStateChangeListener {

        void onMediaComplete(String locationData);

        /**
         * Only onMediaComplete must be implemented; the auto-complete, resume and pause callbacks
         * default to empty bodies.
         */
        default void onMediaCompleteAuto(String locationData) {
        }

        default void onMediaResume(String locationData) {
        }

        default void onMediaPause(String locationData) {
        }

    }

    interface OnMediaProgress {

        void onMediaProgress(long currentTime, long totalTime);
    }
}
