package com.garrora.studyflow.utils.mediaplayer;

import android.os.Build;

import java.util.Observable;

/**
 * Holds the app-wide playback speed and a playing flag in a lazily created singleton, and tells
 * registered Observers when the speed changes. notifySpeedChanged is the only path that notifies.
 * reset() changes the speed silently, and clear() drops the observers and the instance, so the
 * next getInstance() starts from the defaults.
 */
public class DoubleSpeedManager extends Observable {


    private volatile float mVideoSpeed = 1.0f;
    private static DoubleSpeedManager mInstance;
    private boolean isVideoPlaying=false;

    private DoubleSpeedManager() {

    }

    public static DoubleSpeedManager getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists.
        if (mInstance == null) {
            synchronized (DoubleSpeedManager.class) {
                if (mInstance == null) {
                    mInstance = new DoubleSpeedManager();
                }
            }
        }
        return mInstance;
    }

    public static boolean canChangeSpeed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        isVideoPlaying = videoPlaying;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public float getVideoSpeed() {
        return mVideoSpeed;
    }

    public synchronized void notifySpeedChanged(float videoSpeed) {
        // Repeating the current speed neither notifies nor marks the object changed.
        if (videoSpeed == mVideoSpeed) {
            return;
        }
        mVideoSpeed = videoSpeed;
        // Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers(videoSpeed);
    }

    public void reset() {
        mVideoSpeed = 1.0f;
    }

    public static void clear() {
        if (mInstance != null) {
            mInstance.deleteObservers();
        }
        mInstance = null;
    }



}
