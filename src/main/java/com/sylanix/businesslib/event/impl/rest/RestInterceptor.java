/*
 * Same pattern as the login bridge: the constructor registers one EventRest proxy with the event
 * bus, and its callback forwards the status to each registered page. Pages join through register
 * and leave through unregister.
 */
package com.sylanix.businesslib.event.impl.rest;

import com.sylanix.businesslib.LifecycleEventManager;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.IMessageInvoke;

import java.util.ArrayList;
import java.util.List;

/** Passes each {@link EventRest} to the living pages that implement {@link IRestStatusNotify}. */
public class RestInterceptor implements LifecycleEventManager.Interceptor {
    private final List<IRestStatusNotify> notifies = new ArrayList<>();
    private final EventRest mEventRest;

    public RestInterceptor() {
        mEventRest = new EventRest(new IMessageInvoke<EventRest>() {
            @Override
            public void eventBus(EventRest eventRest) {
                // A copy is looped over, so callbacks that unregister a page do not disturb the
                // iteration.
                for (IRestStatusNotify notify : new ArrayList<>(notifies)) {
                    notify.onRestStatusChanged(eventRest.status);
                }
            }
        });
        EventBusUtil.register(mEventRest);
    }

    @Override
    public void register(Object object) {
        // Objects not implementing IRestStatusNotify are ignored, and a page already in the list
        // is not added twice.
        if (object instanceof IRestStatusNotify && !notifies.contains(object)) {
            notifies.add((IRestStatusNotify) object);
        }
    }

    @Override
    public void unregister(Object object) {
        if (object instanceof IRestStatusNotify) {
            notifies.remove(object);
        }
    }
}
