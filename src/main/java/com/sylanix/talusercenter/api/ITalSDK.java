/*
 * Contract for starting the account SDK with an Application and a flag, and for registering a
 * receiver for forced logout.
 */
package com.sylanix.talusercenter.api;

import android.app.Application;
import android.content.BroadcastReceiver;

public interface ITalSDK {
    /**
     * 初始化SDK
     */
    int init(Application application, boolean isPublish);

    /**
     * 被踢下线通知
     */
    void registerLogoutReceiver(BroadcastReceiver receiver);


}
