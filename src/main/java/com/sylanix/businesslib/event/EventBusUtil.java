/*
 * Wraps the default EventBus with null-tolerant calls. Null subscribers and events are ignored,
 * registering twice or unregistering an unknown object does nothing, and registration errors are
 * logged instead of thrown.
 */
package com.sylanix.businesslib.event;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/** The app's EventBus: register subscribers once, post events to all of them. */
public class EventBusUtil {
    private static final String TAG = "EventBusUtil";

    public static void register(Object subscriber) {
        if (subscriber == null) return;
        EventBus bus = EventBus.getDefault();
        // Checking first avoids EventBus's exception for registering the same object a second
        // time.
        if (bus.isRegistered(subscriber)) return;
        try {
            bus.register(subscriber);
        } catch (Exception e) {
            // A class without @Subscribe methods cannot be registered.
            Log.e(TAG, "register failed: " + subscriber.getClass().getName(), e);
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber == null) return;
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event == null) return;
        EventBus.getDefault().post(event);
    }

    /**
     * The bus also keeps a sticky event, so subscribers registered later with sticky=true still
     * receive it.
     */
    public static void postSticky(Object event) {
        if (event == null) return;
        EventBus.getDefault().postSticky(event);
    }
}
