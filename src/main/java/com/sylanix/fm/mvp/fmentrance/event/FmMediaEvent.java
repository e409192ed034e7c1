/*
 * An EventBus message carrying a start flag; an instance built with an IMessageInvoke acts as the
 * subscriber and hands each posted FmMediaEvent to invoke.
 */
package com.sylanix.fm.mvp.fmentrance.event;

import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

public class FmMediaEvent extends AbsEventProxyEntity<FmMediaEvent> {
    public FmMediaEvent(IMessageInvoke<FmMediaEvent> messageInvoke) {
        super(messageInvoke);
    }

    public FmMediaEvent(boolean start) {
        this.mStart = start;
    }

    public boolean mStart;

    @Subscribe
    @Override
    public void onEventBus(FmMediaEvent fmMediaEvent) {
        invoke(fmMediaEvent);
    }

}
