/*
 * Process-wide mutable settings for the ktx code, created lazily under a lock. await reads
 * exceptionHandler from here, and setting it to null turns off both interception and handling when
 * no error callback is given.
 */
package com.sylanix.ktx.utils

import com.sylanix.ktx.exception.DefaultExceptionHandler
import com.sylanix.ktx.exception.IExceptionHandler
import kotlin.LazyThreadSafetyMode

/**
 * ktx 配置
 */
class IKtxConfig {

    companion object {
        @get:JvmName("instanceLazy")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IKtxConfig()
        }

        /** Same object as [instance], for callers written as IKtxConfig.getInstance(). */
        @JvmStatic
        fun getInstance(): IKtxConfig = instance
    }

    /**
     * 最终以375的设计稿为基准,若有特别尺寸的机型配置最好在application中对他进行适配
     */
    var densityWidthDp: Int = 375

    var shareDbName = "app_sp.db"

    var exceptionHandler: IExceptionHandler? = DefaultExceptionHandler()

    var noDoubleClickTime = 500

}
