/*
 * Passes widget queries and refreshes to an implementation found through ARouter at
 * "/widgets/manager". The lookup is retried on each call until it succeeds, and the result is then
 * cached. If no implementation is found, the refresh calls do nothing and getDeepLink returns
 * null. The enabled checks then answer false at once on the caller's thread. Otherwise, their
 * answers are posted to the main thread.
 */
package com.sylanix.businesslib.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.sylanix.businesslib.data.RouteBean
import com.sylanix.lib_common.utils.LogUtil
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 小组件
 */
object AppWidgetsManagerWrapper : IAppWidgetsManager {

    /**
     * Set the first time the route lookup returns an IAppWidgetsManager. It stays null while the
     * lookup fails.
     */
    private var manager: IAppWidgetsManager? = null

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun init(context: Context?) {

    }

    private fun getManager(): IAppWidgetsManager? {
        if (manager == null) {
            manager = ARouter.getInstance().build("/widgets/manager").navigation() as?
                    IAppWidgetsManager
        }
        LogUtil.d("AppWidgetsManagerWrapper : manager: $manager")
        return manager
    }

    override fun isAnyWidgetEnabled(callback: (Boolean) -> Unit) {
        val manager = getManager()
        if (manager == null) {
            callback.invoke(false)
            return
        }
        getManager()?.isAnyWidgetEnabled {
            invokeCallbackOnMainThread(it, callback)
        }
    }

    override fun refreshWidget(widgetType: WidgetType) {
        getManager()?.refreshWidget(widgetType)
    }

    override fun refreshAllWidgets() {
        getManager()?.refreshAllWidgets()
    }

    override fun isWidgetEnabled(widgetType: WidgetType, callback: (Boolean) -> Unit) {
        val manager = getManager()
        if (manager == null) {
            callback.invoke(false)
            return
        }
        getManager()?.isWidgetEnabled(widgetType) {
            invokeCallbackOnMainThread(it, callback)
        }
    }

    override fun getDeepLink(): RouteBean? {
        return getManager()?.getDeepLink()
    }

    /**
     * Posting even when the implementation already answers on the main thread means the callback
     * always runs in a later message.
     */
    private fun invokeCallbackOnMainThread(values: Boolean, callback: (Boolean) -> Unit) {
        mainHandler.post {
            callback.invoke(values)
        }
    }
}
