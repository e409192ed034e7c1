/*
 * Starts ARouter with the application object derived from whatever context the caller passes.
 */
package com.sylanix.unity.util

import android.app.Application
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

object InitialManager {
    fun initARouter(appCtx: Context){
        ARouter.init(appCtx.applicationContext as Application)
    }
}
