/*
 * The common contract CrashHelper calls on each crash reporter it holds.
 */
package com.sylanix.businesslib.crash;

import android.content.Context;

public interface ICrash {

    void init(Context context,boolean isDebug,AppInfo appInfo);

    void setUserId(String userId);

    void postCatchedException(Throwable throwable);
}
