/*
 * Component hook that starts the push SDK only in lateInit; the attach, create and terminate
 * callbacks do nothing.
 */
package com.sylanix.notification

import android.app.Application
import android.content.Context
import android.util.Log
import com.sylanix.component.IComponent
import com.igexin.sdk.PushManager

class NotificationComponent : IComponent {

    private val TAG = javaClass.name

    override fun attachBaseContext(base: Context) {}

    override fun onCreate(application: Application) {
    }

    override fun lateInit(base: Context) {
        // Queried and logged before the SDK is initialized.
        val notificationsEnabled =
            PushManager.getInstance().areNotificationsEnabled(base)
        Log.e(TAG, "notificationsEnabled:$notificationsEnabled")
        PushManager.getInstance().initialize(base)
        PushManager.getInstance()
            .setDebugLogger(base) { log ->
                Log.e(
                    TAG,
                    log
                )
            }
        // These three setters run after initialize() and switch off the SDK's IP, MAC and
        // cell-info options.
        PushManager.getInstance().setIpEnable(base, false)
        PushManager.getInstance().setMacEnable(base, false)
        PushManager.getInstance().setCellInfoEnable(base, false)
    }

    override fun onTerminate(application: Application) {

    }
}
