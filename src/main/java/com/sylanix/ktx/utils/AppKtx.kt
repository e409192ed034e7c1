/*
 * Stores the application and registers lifecycle callbacks that push each created activity onto
 * ActivityUtil's stack and remove it when destroyed; init must run before iApplication or that
 * stack is used.
 */
package com.sylanix.ktx.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.sylanix.ktx.lifecycle.SimpleActivityLifecycleCallbacks

object AppKtx {

    fun init(
        application: Application,
        needDensity: Boolean = false
    ) {
        iApplication = application
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityUtil.instance.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityUtil.instance.removeActivity(activity)
            }
        })
    }


}
