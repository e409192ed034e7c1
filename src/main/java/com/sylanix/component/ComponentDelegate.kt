/*
 * Passes each lifecycle call on to every IComponent listed in the manifest metadata, in the order
 * ComponentManager.parse returns them.
 */
package com.sylanix.component

import android.app.Application
import android.content.Context

class ComponentDelegate(context: Context) : IComponent {
    private val mComponents: MutableList<IComponent> = ArrayList()
    override fun attachBaseContext(base: Context) {
        for (component in mComponents) {
            component.attachBaseContext(base)
        }
    }

    override fun onCreate(application: Application) {
        for (component in mComponents) {
            component.onCreate(application)
        }
    }

    override fun onTerminate(application: Application) {
        for (component in mComponents) {
            component.onTerminate(application)
        }
    }

    override fun lateInit(base: Context) {
        for (component in mComponents) {
            component.lateInit(base)
        }
    }

    /**
     * Parsing runs in the constructor, so a bad metadata entry throws here while the Application
     * is still attaching; nothing else changes the list afterwards.
     */
    init {
        //初始化的时候解析 所有业务组件。
        val list: List<IComponent> = ComponentManager(context).parse()
        mComponents.clear()
        mComponents.addAll(list)
    }
}
