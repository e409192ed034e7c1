package com.sylanix.businesslib.event.impl;

import com.sylanix.businesslib.data.UserEntity;
import com.sylanix.businesslib.event.AbsEventProxyEntity;
import com.sylanix.businesslib.event.IMessageInvoke;

import org.greenrobot.eventbus.Subscribe;

/**
 * Posted when the signed-in user changes: 1001 login or user data refreshed (also after a
 * payment), 1003 local user data changed, 1004 child profile edited.
 */
public class EventLogin extends AbsEventProxyEntity<EventLogin> {
    public UserEntity userEntity;
    public int type;

    public EventLogin(UserEntity userEntity, int type) {
        this.userEntity = userEntity;
        this.type = type;
    }

    EventLogin(IMessageInvoke<EventLogin> messageInvoke) {
        super(messageInvoke);
    }

    public UserEntity getUserEntity() {
        return userEntity;
    }

    public int getType() {
        return type;
    }

    @Override
    @Subscribe
    public void onEventBus(EventLogin event) {
        invoke(event);
    }
}
