/*
 * Event object that also serves as an EventBus subscriber. The invoke constructor builds a
 * listener, and the catId/pos constructor builds a payload. isHeightGradle is set by neither
 * constructor, so it stays false unless assigned.
 */
package com.sylanix.library.mvp.libraryentrance.evententity;

import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

public class EventLib extends AbsEventProxyEntity<EventLib> {
    public String catId;
    public int pos;
    public boolean isHeightGradle;

    public EventLib(IMessageInvoke<EventLib> invoke) {
        super(invoke);
    }

    public EventLib(String catId, int pos) {
        this.catId = catId;
        this.pos = pos;
    }

    @Override
    @Subscribe
    public void onEventBus(EventLib event) {
        // Hands each received EventLib to the inherited invoke method.
        invoke(event);
    }
}
