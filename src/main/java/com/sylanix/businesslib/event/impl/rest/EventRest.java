/*
 * One class serves both as the posted event (the public constructor with a status) and, through
 * the package constructor, as the bus subscriber that hands each received EventRest to invoke.
 */
package com.sylanix.businesslib.event.impl.rest;

import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

/** Posted when a rest-reminder page is created (1001) or destroyed (1002). */
public class EventRest extends AbsEventProxyEntity<EventRest> {
    public int status;

    public EventRest(int status) {
        this.status = status;
    }

    EventRest(IMessageInvoke<EventRest> messageInvoke) {
        super(messageInvoke);
    }

    @Override
    @Subscribe
    public void onEventBus(EventRest event) {
        invoke(event);
    }
}
