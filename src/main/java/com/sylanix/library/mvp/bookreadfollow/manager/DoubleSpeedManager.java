/*
 * Holds one process-wide playback speed (default 1.0) and a plain playing flag. Speed changes are
 * published two ways: posted to a LiveData and sent to java.util.Observable observers with the new
 * float. getInstance creates the object lazily. clear drops the observers and the instance, so the
 * next getInstance starts again at 1.0 with a new LiveData.
 */
package com.sylanix.library.mvp.bookreadfollow.manager;

import android.os.Build;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Observable;

public class DoubleSpeedManager extends Observable {
    private static DoubleSpeedManager mInstance;
    private volatile float mVideoSpeed = 1.0f;
    private MutableLiveData<Float> mSpeedLiveData = new MutableLiveData<>();
    private boolean isVideoPlaying = false;

    public static DoubleSpeedManager getInstance() {
        if (mInstance == null) {
            synchronized (DoubleSpeedManager.class) {
                if (mInstance == null) {
                    mInstance = new DoubleSpeedManager();
                }
            }
        }
        return mInstance;
    }

    private DoubleSpeedManager() {
    }

    public static boolean canChangeSpeed() {
        // True on API 23 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void setVideoPlaying(boolean isPlaying) {
        isVideoPlaying = isPlaying;
    }

    public boolean isVideoPlaying() {
        return isVideoPlaying;
    }

    public float getVideoSpeed() {
        return mVideoSpeed;
    }

    public synchronized void notifySpeedChanged(float speed) {
        // Exact float comparison: setting 1.0 while already at 1.0 posts and notifies nothing.
        if (speed == mVideoSpeed) {
            return;
        }
        mVideoSpeed = speed;
        mSpeedLiveData.postValue(mVideoSpeed);
        // notifyObservers delivers only after setChanged marks the object as changed.
        setChanged();
        notifyObservers(speed);
    }

    public void reset() {
        // Posts 1.0 to the LiveData only; Observable observers are not told.
        mVideoSpeed = 1.0f;
        mSpeedLiveData.postValue(mVideoSpeed);
    }

    public static void clear() {
        if (mInstance != null) {
            mInstance.deleteObservers();
        }
        mInstance = null;

    }

    public LiveData<Float> getSpeedLiveData() {
        return mSpeedLiveData;
    }
}
