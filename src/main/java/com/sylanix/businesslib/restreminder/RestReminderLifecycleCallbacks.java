/*
 * Drives the rest-reminder state from every activity's lifecycle. Activities whose class carries
 * RestReminder post an EventRest with code 1001 when created and 1002 when destroyed, and resuming
 * one marks the app as being inside a rest activity. Each resume also applies the eye-protection
 * layer, resumes the reminder while a rest is active, and records the running activity. Pausing
 * pauses the reminder during a rest unless the class carries IgnoreRestAfterLock, and stopping
 * pauses it whenever no activities remain.
 */
package com.sylanix.businesslib.restreminder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sylanix.businesslib.data.DataManager;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.impl.rest.EventRest;
import com.sylanix.businesslib.eyeprotect.EyeProtectHelper;
import com.sylanix.lib_common.data.store.MMKVStore;
import com.sylanix.lib_common.utils.AppManager;

public class RestReminderLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().isAnnotationPresent(RestReminder.class)) {
            EventBusUtil.post(new EventRest(1001));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EyeProtectHelper.controlLayer(activity);
        // The flag is written on every resume, so moving from a rest activity to any other
        // activity clears it again.
        if (activity.getClass().isAnnotationPresent(RestReminder.class)) {
            DataManager.setInRestActivity(true);
        } else {
            DataManager.setInRestActivity(false);
        }
        if (DataManager.isRest()) {
            RestReminderHelper.resumeFromActivity(activity);
        }
        AppManager.get().setRunningActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!activity.getClass().isAnnotationPresent(IgnoreRestAfterLock.class)) {
            if (DataManager.isRest()) {
                // Under Unity, the pause moment is stored in milliseconds as a decimal string
                // under FROM_UNITY_PAUSE before the reminder is paused.
                if (AppManager.get().isUnity()) {
                    MMKVStore.INSTANCE.setValue("FROM_UNITY_PAUSE", "" + System.currentTimeMillis());
                }
                RestReminderHelper.pauseFromActivity();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Unlike onActivityPaused, this path checks neither isRest nor the IgnoreRestAfterLock
        // annotation: once the activity list is empty, the reminder is paused.
        if (AppManager.get().isActivityEmpty()) {
            RestReminderHelper.pauseFromActivity();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass().isAnnotationPresent(RestReminder.class)) {
            EventBusUtil.post(new EventRest(1002));
        }
    }
}
