/*
 * EventLogout serves both as the event object carried on EventBus and, when built with a callback,
 * as the subscriber that passes each received instance to invoke.
 */
package com.sylanix.businesslib.event.logout;

import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

public class EventLogout extends AbsEventProxyEntity<EventLogout> {

    /**
     * Package-private so that only classes in this package attach a callback; the public no-arg
     * constructor builds an instance with none.
     */
    EventLogout(IMessageInvoke<EventLogout> messageInvoke) {
        super(messageInvoke);
    }

    public EventLogout() {

    }

    @Override
    @Subscribe
    public void onEventBus(EventLogout eventLogout) {
        invoke(eventLogout);
    }
}
