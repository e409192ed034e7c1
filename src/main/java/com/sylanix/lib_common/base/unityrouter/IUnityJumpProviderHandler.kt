/*
 * Lazily resolves the Unity jump provider through ARouter and caches it; reads retry the lookup
 * while it yields null or another type.
 */
package com.sylanix.lib_common.base.unityrouter

import com.alibaba.android.arouter.launcher.ARouter

object IUnityJumpProviderHandler {
    var provider: IUnityJumpProvider? = null
        get() {
            if (field == null) {
                field = ARouter.getInstance().build(IUnityJumpProvider.ROUTE_PATH).navigation() as? IUnityJumpProvider
            }
            return field
        }
        private set
}
