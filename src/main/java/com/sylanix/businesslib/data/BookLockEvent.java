/*
 * Event proxy whose onEventBus passes every received event unchanged to the inherited invoke.
 */
package com.sylanix.businesslib.data;

import com.sylanix.businesslib.event.AbsEventProxyEntity;

public class BookLockEvent extends AbsEventProxyEntity {

    @Override
    public void onEventBus(Object event) {
        this.invoke(event);
    }
}
