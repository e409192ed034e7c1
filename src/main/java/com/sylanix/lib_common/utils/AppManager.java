/*
 * Lazily created singleton that counts live activities, keeps a weak reference to the current one
 * and records whether the process runs Unity. Callers pair plus with reduce. reduce clamps the
 * count at zero, so isActivityEmpty becomes true once every counted activity has been reduced.
 */
package com.sylanix.lib_common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AppManager {
    private volatile int mActivityCount;

    private static AppManager instance;

    private boolean isUnity = false;
    /**
     * Weak, so a finished Activity can still be garbage collected. getRunningActivity returns null
     * after that, or before any activity is set.
     */
    private WeakReference<Activity> runActivity = new WeakReference<Activity>(null);

    private AppManager() {}

    public void setRunningActivity(Activity activity) {
        this.runActivity = new WeakReference<>(activity);
    }

    public Activity getRunningActivity() {
        return this.runActivity.get();
    }

    public static AppManager get() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public synchronized void plus() {
        mActivityCount++;
    }

    /**
     * An extra reduce cannot leave the count negative: a count of 0 drops to -1, and check resets
     * it to 0.
     */
    public synchronized void reduce() {
        mActivityCount--;
        check();
    }

    public boolean isActivityEmpty() {
      return mActivityCount == 0;
    }

    private void check() {
        if(mActivityCount < 0)
            mActivityCount = 0;
    }

    public synchronized int getNum() {
        return mActivityCount;
    }

    /**
     * Kills the current process at once; the catch swallows any Exception, so callers never see
     * one.
     */
    public static void AppExit() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }

    public void markUnityProcess() {
        isUnity = true;
    }

    public boolean isUnity() {
        return isUnity;
    }
}
