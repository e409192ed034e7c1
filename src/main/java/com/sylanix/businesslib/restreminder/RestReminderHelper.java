/*
 * Runs the rest reminder timer. A single Runnable, callTimeout, is posted on the main looper with
 * the remaining time as its delay, and when it fires it shows RestCover on the running Activity
 * unless the user is logged out or the current page is excluded. The chosen duration and the
 * remaining milliseconds are kept in MMKV. start writes both, pauseFromActivity subtracts the time
 * spent since countStart, and resumeFromActivity either posts the remainder again or restarts the
 * full duration. Every public method except exclude, excludeAll and isResting returns early when
 * DataManager.isRest() is false.
 */
package com.sylanix.businesslib.restreminder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sylanix.businesslib.BuildConfig;
import com.sylanix.businesslib.DebugConfig;
import com.sylanix.businesslib.data.DataManager;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.AppManager;

import java.lang.ref.WeakReference;

public class RestReminderHelper {
    /**
     * Each level maps to a delay through getDurationTime: 15, 30 or 45 minutes in release builds,
     * or seconds read from DebugConfig in debug builds.
     */
    public enum Duration {
        FIFTEEN {
            @Override
            public long getTime() {
                return getDurationTime(1);
            }

            @Override
            public int getMins() {
                return 15;
            }

        },
        THIRTY {
            @Override
            public long getTime() {
                return getDurationTime(2);
            }

            @Override
            public int getMins() {
                return 30;
            }
        },
        FORTY_FIVE {
            @Override
            public long getTime() {
                return getDurationTime(3);
            }

            @Override
            public int getMins() {
                return 45;
            }
        };

        public abstract long getTime();

        public abstract int getMins();

        /**
         * Maps a stored millisecond value back to a level; a value that matches none gives
         * FIFTEEN, so a stored 20*60*1000 yields FIFTEEN. If two debug levels share a time, the
         * one checked first wins, in the order FIFTEEN, FORTY_FIVE, THIRTY.
         */
        static Duration toDuration(long value) {
            if (value == FIFTEEN.getTime())
                return FIFTEEN;
            if (value == FORTY_FIVE.getTime())
                return FORTY_FIVE;
            if (value == THIRTY.getTime())
                return THIRTY;
            return FIFTEEN;
        }
    }

    private static final String REST_SETTED_DURATION = "REST_SETTED_DURATION";
    private static final String REST_LEFT_TIME = "REST_LEFT_TIME";
    private static final String REST_RESTING = "REST_RESTING";
    /**
     * Weak references, so an exclusion never keeps an Activity alive; once that Activity is
     * collected, get returns null.
     */
    private static WeakReference<Activity> excludeActivity = new WeakReference<Activity>(null);
    private static WeakReference<Activity> excludeAllActivity = new WeakReference<Activity>(null);
    private static Handler mainHandler;
    private static Runnable callTimeout = new Runnable() {
        @Override
        public void run() {
            if (DataManager.isNotLogin()) {
                log("休息提醒:没有登录不需要展示");
                reset();
                return;
            }
            if (!DataManager.isRest()) {
                return;
            }
            // Compares by identity with the running Activity. If both are null, nothing is
            // excluded and nothing is running, and this still resets.
            if (excludeActivity.get() == AppManager.get().getRunningActivity()) {
                log("休息提醒:当前页面不需要展示");
                reset();
                return;
            }

            try {
                Activity temp = excludeAllActivity.get();
                // An excludeAll Activity that is still referenced and has a non-zero task id
                // blocks the reminder whatever page is in front.
                if (temp != null && temp.getTaskId() != 0) {
                    log("休息提醒:当前页面不需要展示");
                    reset();
                    return;
                }

            } catch (Throwable e) {

            }
            if (!RestCover.show(AppManager.get().getRunningActivity(), Duration.toDuration(MMKVStore.INSTANCE.getValue(REST_SETTED_DURATION, Duration.FIFTEEN.getTime())).getMins(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reset();
                        }
                    })) {
                // When show returns false because there is no usable Activity, the same runnable
                // is tried again 2 seconds later.
                mainHandler.postDelayed(callTimeout, 2000);
            }
        }
    };
    /**
     * Wall-clock start of the current counting span; 0 means no span has started yet, so
     * pauseFromActivity skips the subtraction.
     */
    private static long countStart=0;

    public static void exclude(Activity activity) {
        excludeActivity = new WeakReference<Activity>(activity);
    }

    public static void excludeAll(Activity activity) {
        excludeActivity = new WeakReference<Activity>(activity);
        excludeAllActivity = new WeakReference<Activity>(activity);
    }

    public static void pauseFromActivity() {
        if (!DataManager.isRest()) {
            return;
        }
        if (countStart!=0){
            // Example: with 900000 ms stored and 300000 ms elapsed since countStart, 600000 is
            // stored.
            long leftTime = MMKVStore.INSTANCE.getValue(REST_LEFT_TIME, 0);
            MMKVStore.INSTANCE.setValue(REST_LEFT_TIME, leftTime-(System.currentTimeMillis()-countStart));
        }
        cancelCountDown();
    }

    /**
     * 回到Activity中时，继续或重新开始计时
     *
     * @param activity 当前Activity
     */
    public static void resumeFromActivity(Activity activity) {
        if (!DataManager.isRest()) {
            return;
        }
        // The empty branch covers the case where another Activity is in front or isUnity() is
        // true, and counting resumes from the stored remainder. Otherwise this Activity is the
        // running one, or none is, and that is treated as coming back to the app.
        if (AppManager.get().getRunningActivity() != null && AppManager.get().getRunningActivity() != activity || (AppManager.get().isUnity())) {
        } else {//表示回到了APP
            //需要根据longTime判断是从后台回来，还是unity回来
            long unityPauseTime = Long.valueOf(MMKVStore.INSTANCE.getValue("FROM_UNITY_PAUSE","0"));
           log("休息提醒:从后台回来,unityPauseTime:" + unityPauseTime + ",当前时间：" + System.currentTimeMillis());
            // Example: a pause stamped at t and a resume at t+150 ms counts as a return from Unity
            // and keeps the remainder; a resume at t+500 ms calls reset. The default "0" always
            // makes the gap large.
            if ((System.currentTimeMillis() - unityPauseTime) > 200) {//只有大于200毫秒，才认定不是从unity来的
                log("休息提醒:从后台回来");
                reset();
                return;
            } else {
                log("休息提醒:从unity回来");
            }
        }
        countStart=System.currentTimeMillis();
        long leftTime = MMKVStore.INSTANCE.getValue(REST_LEFT_TIME, 0);
        log("休息提醒:还剩" + leftTime);
        // A remainder of zero or below, for instance after a pause that used up all the time,
        // fires the reminder after 1 ms.
        if (leftTime > 0) {
            countDown(leftTime);
        } else {
            countDown(1);
        }
    }
    /**
     * In debug builds, seconds from DebugConfig are multiplied by 1000; a missing or non-numeric
     * key is swallowed and the release values below are used. Any level other than 2 or 3 means 15
     * minutes.
     */
    private static long getDurationTime(int level){
        if (BuildConfig.DEBUG){
            try{
                switch (level){
                    case 2:
                        return 1000* Integer.parseInt(DebugConfig.getKey("pEye30"));
                    case 3:
                        return 1000*Integer.parseInt(DebugConfig.getKey("pEye45"));
                    default:
                        return 1000*Integer.parseInt(DebugConfig.getKey("pEye15"));
                }
            }catch (Exception e){

            }

        }
        switch (level){
            case 2:
                return 30*60*1000;
            case 3:
                return 45*60*1000;
            default:
                return 15*60*1000;
        }
    }

    private static void log(String log) {
        System.out.println(log + "," + AppManager.get().isUnity());
    }

    /**
     * Restarts the full saved duration from now; closing the cover and coming back from the
     * background both land here.
     */
    public static void reset() {
        if (!DataManager.isRest()) {
            return;
        }
        countStart=System.currentTimeMillis();
        MMKVStore.INSTANCE.setValue(REST_RESTING, false);
        start(Duration.toDuration(MMKVStore.INSTANCE.getValue(REST_SETTED_DURATION, Duration.FIFTEEN.getTime())));
    }

    public static void stop() {
        if (!DataManager.isRest()) {
            return;
        }
        if (checkHandler()) {
            mainHandler.removeCallbacks(callTimeout);
        }
        log("休息提醒:停止计时");
        MMKVStore.INSTANCE.setValue(REST_RESTING, false);
        // Refills the remainder to the full saved duration, so a later resume that does not reset
        // counts a whole interval.
        MMKVStore.INSTANCE.setValue(REST_LEFT_TIME, MMKVStore.INSTANCE.getValue(REST_SETTED_DURATION, Duration.FIFTEEN.getTime()));
    }

    public static void start(Duration duration) {
        if (!DataManager.isRest()) {
            return;
        }
        countStart=System.currentTimeMillis();
        MMKVStore.INSTANCE.setValue(REST_SETTED_DURATION, duration.getTime());
        MMKVStore.INSTANCE.setValue(REST_LEFT_TIME, duration.getTime());
        log("休息提醒:开启" + duration.getTime() + "计时");
        countDown(duration.getTime());
    }

    /**
     * Reports only whether the cover view is attached.
     */
    public static boolean isResting() {
        return RestCover.isShowing();
    }

    private static void cancelCountDown() {
        if (callTimeout != null && checkHandler()) {
            mainHandler.removeCallbacks(callTimeout);
        }
    }

    /**
     * Creates the main-looper handler lazily; it returns false only if construction throws, and
     * callers then skip posting.
     */
    private static boolean checkHandler() {
        if (mainHandler == null) {
            try {
                mainHandler = new Handler(Looper.getMainLooper());
                return true;
            } catch (Exception e) {
                log(e.getMessage());
                return false;
            }
        }
        return true;
    }

    private static void countDown(long time) {
        if (callTimeout == null) {
            return;
        }
        if (checkHandler()) {
            // Removing the queued callTimeout first keeps a single reminder pending; the delay is
            // in milliseconds.
            cancelCountDown();
            mainHandler.postDelayed(callTimeout, time);
        }

    }
}
