/*
 * The int constructor builds the event that gets posted. The IMessageInvoke constructor builds a
 * subscriber whose onEventBus passes every posted EventPaySuccess to that callback once it is
 * registered.
 */
package com.sylanix.businesslib.event.impl;

import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

/** Posted when a purchase went through; code tells where (7001: the store). */
public class EventPaySuccess extends AbsEventProxyEntity<EventPaySuccess> {
    public int code;

    public EventPaySuccess(int code) {
        this.code = code;
    }

    public EventPaySuccess(IMessageInvoke<EventPaySuccess> messageInvoke) {
        super(messageInvoke);
    }

    @Override
    @Subscribe
    public void onEventBus(EventPaySuccess event) {
        invoke(event);
    }
}
