/*
 * ARouter-routed contract for opening a Unity page by scene type, with a nullable activity and an
 * optional extra parameter.
 */
package com.sylanix.lib_common.base.unityrouter

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface IUnityJumpProvider : IProvider {

    companion object {
        const val ROUTE_PATH = "/sylanix/unityjump/provider"
    }

    fun jumpToUnityPage(actv: Activity?, sceneType: Int, extraParam: String? = "")

}
