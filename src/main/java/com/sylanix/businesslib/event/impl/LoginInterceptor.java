/*
 * Bridges the login event to pages: the constructor subscribes one EventLogin proxy to the event
 * bus, and each posted EventLogin is then handed to every page currently in the list. register and
 * unregister, called as pages come and go, keep that list up to date.
 */
package com.sylanix.businesslib.event.impl;

import com.sylanix.businesslib.LifecycleEventManager;
import com.sylanix.businesslib.event.EventBusUtil;
import com.sylanix.businesslib.event.IMessageInvoke;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the living pages (activities and fragments) that implement {@link ILoginStatusNotify}
 * and passes each posted {@link EventLogin} to them.
 */
public class LoginInterceptor implements LifecycleEventManager.Interceptor {
    private final List<ILoginStatusNotify> notifies = new ArrayList<>();
    private final EventLogin mEventLogin;

    public LoginInterceptor() {
        mEventLogin = new EventLogin(new IMessageInvoke<EventLogin>() {
            @Override
            public void eventBus(EventLogin eventLogin) {
                // Iterates over a copy, so a page that registers or unregisters inside its
                // callback does not change the list being looped over.
                for (ILoginStatusNotify notify : new ArrayList<>(notifies)) {
                    notify.onUserLoginStatusChanged(eventLogin.userEntity, eventLogin.type);
                }
            }
        });
        EventBusUtil.register(mEventLogin);
    }

    @Override
    public void register(Object object) {
        if (object instanceof ILoginStatusNotify && !notifies.contains(object)) {
            notifies.add((ILoginStatusNotify) object);
        }
    }

    @Override
    public void unregister(Object object) {
        if (object instanceof ILoginStatusNotify) {
            notifies.remove(object);
        }
    }
}
