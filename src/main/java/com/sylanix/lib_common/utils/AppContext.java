/*
 * Holds the application Context for the whole process. init must run once before any get, and it
 * stores the application context of whatever it is given. A second init, or a get before init,
 * throws IllegalStateException.
 */
package com.sylanix.lib_common.utils;

import android.content.Context;

public class AppContext {

    public static Context mAppContext;

    public static void init(Context context) {
        if (mAppContext != null)
            throw new IllegalStateException("set context duplicate");
        mAppContext = context.getApplicationContext();
    }

    public static Context get() {
        if(mAppContext == null)
            throw new IllegalStateException("forget init?");
        return mAppContext;
    }
}
