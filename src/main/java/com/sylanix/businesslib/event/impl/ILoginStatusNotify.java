package com.sylanix.businesslib.event.impl;

import com.sylanix.businesslib.data.UserEntity;

/**
 * Pages that implement this are told by {@link LoginInterceptor} when the user logs in or the
 * user's data change (an {@link EventLogin} with its type, e.g. 1001 after login or payment).
 */
public interface ILoginStatusNotify {
    void onUserLoginStatusChanged(UserEntity userEntity, int status);
}
