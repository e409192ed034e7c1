/*
 * Tracks live Activities in a static set, added on create and removed on destroy, so closeAll can
 * finish them all and getActivityStack can return a snapshot copy.
 */
package com.sylanix.businesslib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 记录当前已创建且未销毁的Activity<br/>
 * <br/>
 */
public class ActivityRecorder {
    private static ActivityRecorder instance = new ActivityRecorder();

    /**
     * A HashSet keeps no creation order and holds each Activity once, so the returned list is not
     * in stack order.
     */
    private static HashSet<Activity> actv = new HashSet<>();

    public static boolean isMainRootActivityCreated = false;

    public static String deepLinkSource = "";

    public static ActivityRecorder getInstance() {
        return instance;
    }

    public void onActivityCreate(Activity activity) {
        actv.add(activity);
    }

    public void onActivityDestroy(Activity activity) {
        actv.remove(activity);
    }

    public void closeAll() {
        for (Activity activity : actv) {
            activity.finish();
        }
    }

    public List<Activity> getActivityStack() {
        return new ArrayList<>(actv);
    }
}
