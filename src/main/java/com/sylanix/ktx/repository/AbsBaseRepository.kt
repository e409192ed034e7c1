/*
 * Repository whose service is created on first access by the application's retrofit helper, from
 * the interface class passed in.
 */
package com.sylanix.ktx.repository

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.lib_common.utils.AppContext

open class AbsBaseRepository<T>(private val clz: Class<T>) : BaseRepository() {
    protected val service: T by lazy {
        (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(clz)
    }
}
