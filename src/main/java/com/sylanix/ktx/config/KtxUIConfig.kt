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
        @get:JvmName("instanceLazy")
        val instance: KtxUIConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { KtxUIConfig() }

        /** Same object as [instance], for callers written as KtxUIConfig.getInstance(). */
        @JvmStatic
        fun getInstance(): KtxUIConfig = instance
    }

    var appModel = 1
    var userDefaultAppBar: Boolean = false
}
