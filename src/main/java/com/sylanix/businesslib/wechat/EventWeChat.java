/*
 * EventBus event that also acts as its own subscriber. The observer constructor wraps a listener,
 * the int constructor builds a message carrying resultCode, and onEventBus passes each received
 * event to invoke.
 */
package com.sylanix.businesslib.wechat;

import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

public class EventWeChat extends AbsEventProxyEntity<EventWeChat> {
    /**
     * Stays -1 for instances built with the observer constructor.
     */
    public int resultCode = -1;
    public EventWeChat(IMessageInvoke<EventWeChat> observer) {
        super(observer);
    }
    public EventWeChat(int result) {
        resultCode = result;
    }

    @Subscribe
    @Override
    public void onEventBus(EventWeChat event) {
        invoke(event);
    }
}
