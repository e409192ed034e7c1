/*
 * Satisfies ICrash with empty bodies, so init, user ids and caught exceptions passed here are
 * discarded without effect.
 */
package com.sylanix.businesslib.crash.impl;

import android.content.Context;

import com.sylanix.businesslib.crash.AppInfo;
import com.sylanix.businesslib.crash.ICrash;

public class SensorsCrash implements ICrash{
    @Override
    public void init(Context context, boolean isDebug, AppInfo appInfo) {

    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void postCatchedException(Throwable t) {

    }
}
