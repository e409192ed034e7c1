package com.sylanix.ktx.config

import kotlin.LazyThreadSafetyMode

/**
 * desc   :KtxUIConfig
 */
class KtxUIConfig {

    companion object {
        /**
         * Created on first access; SYNCHRONIZED gives concurrent first callers the same instance.
         */
        val instance: KtxUIConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KtxUIConfig() }
    }

    var appModel = 1
    var userDefaultAppBar: Boolean = false
}
