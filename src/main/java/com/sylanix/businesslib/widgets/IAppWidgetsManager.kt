/*
 * Contract for the widget implementation. It is registered as an ARouter provider so the wrapper
 * can find it by route. The enabled checks report through callbacks.
 */
package com.sylanix.businesslib.widgets

import com.sylanix.businesslib.data.RouteBean
import com.alibaba.android.arouter.facade.template.IProvider

interface IAppWidgetsManager : IProvider {

    /**
     * 判断是否有任何启用的 widget
     */
    fun isAnyWidgetEnabled(callback: (Boolean) -> Unit)

    /**
     * 刷新 widget
     */
    fun refreshWidget(widgetType: WidgetType)

    /**
     * 刷新所有 widget
     */
    fun refreshAllWidgets()

    /**
     * 是否开启该 widget
     */
    fun isWidgetEnabled(widgetType: WidgetType, callback: (Boolean) -> Unit)

    /**
     * 获取应该跳转到的界面
     */
    fun getDeepLink(): RouteBean?
}
