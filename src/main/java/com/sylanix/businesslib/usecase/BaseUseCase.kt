package com.sylanix.businesslib.usecase

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.utils.AppContext

/**
 * Base of the use cases that call the app API: they share the application's HttpHelper (built
 * by BaseApplication's Dagger component from its NetConfig).
 */
open class BaseUseCase {

    fun getHttpHelper(): HttpHelper = getSHttpHelper()

    companion object {
        @JvmStatic
        fun getSHttpHelper(): HttpHelper =
            (AppContext.get() as BaseApplication).appComponent.retrofitHelper()
    }
}
