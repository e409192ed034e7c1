/*
 * Shows a login-status error dialog over the foreground Activity when an EventLogout arrives on
 * EventBus. register and unregister, called through the LifecycleEventManager.Interceptor
 * interface, keep the list of Activities that may host the dialog, skipping classes annotated with
 * NoLogoutDialog. On each event, the callback compares the top task's Activity class name with
 * that list and shows the dialog only on a match. The dialog and its host Activity stay cached
 * until that Activity is unregistered.
 */
package com.sylanix.businesslib.event.logout;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.sylanix.businesslib.LifecycleEventManager;
import com.sylanix.businesslib.dialog.LoginStatusErrorDialog;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.IMessageInvoke;
import com.sylanix.lib_common.utils.AppContext;

import java.util.ArrayList;
import java.util.List;

public class LogoutInterceptor implements LifecycleEventManager.Interceptor {
    /**
     * Kept in registration order, so if two registered instances share the top class name, the
     * first one registered is chosen.
     */
    private List<Activity> activities = new ArrayList<>();

    private LoginStatusErrorDialog mLoginDialog;

    private Activity mDialogActivity;

    private EventLogout mEventLogout;

    public LogoutInterceptor() {
        mEventLogout = new EventLogout(new IMessageInvoke<EventLogout>() {
            @Override
            public void eventBus(EventLogout eventLogout) {
                String name = topActivity(AppContext.get());
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                // 查找当前处于栈顶的已登记 Activity
                Activity activity = null;
                for (Activity a : activities) {
                    if (a.getClass().getName().equals(name)) {
                        activity = a;
                        break;
                    }
                }

                if (activity == null) {
                    return;
                }

                // The dialog is created only once, bound to the Activity found at that moment;
                // later events reuse it while that Activity is still registered.
                if (mLoginDialog == null) {
                    mLoginDialog = new LoginStatusErrorDialog();
                    mLoginDialog.createDialog(activity);
                    mDialogActivity = activity;
                }

                if (!mLoginDialog.isShowing()) {
                    mLoginDialog.show();
                }
            }
        });
        // Subscribes the proxy as soon as the interceptor is constructed, so logout events are
        // handled from that point on.
        EventBusUtil.register(mEventLogout);
    }

    @Override
    public void register(Object object) {
        if (object instanceof Activity) {
            if (object.getClass().isAnnotationPresent(NoLogoutDialog.class))//不使用登出弹框
                return;
            activities.add((Activity) object);
        }
    }

    @Override
    public void unregister(Object object) {
        if (object instanceof Activity) {
            activities.remove(object);
            // Clearing the cached dialog here makes the next event build a new one on an Activity
            // that is still registered.
            if (object == mDialogActivity) {
                mLoginDialog = null;
                mDialogActivity = null;
            }
        }
    }

    private static String topActivity(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Requests a single running task and reads its top Activity; any failure, such as
                // an empty list, falls through to the null return.
                ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
                return runningTaskInfo.topActivity.getClassName();
            }
        } catch (Exception e) {
        }
        return null;
    }


}
