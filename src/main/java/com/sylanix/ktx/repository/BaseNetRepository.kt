/*
 * Repository that creates its API on first access, reading the interface type from the subclass's
 * generic superclass.
 */
package com.sylanix.ktx.repository

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.lib_common.data.network.HttpHelper
import com.sylanix.lib_common.utils.AppContext
import java.lang.reflect.ParameterizedType

open class BaseNetRepository<R> : BaseRepository() {

    val httpHelper: HttpHelper by lazy {
            (AppContext.get() as BaseApplication)
                .appComponent
                .retrofitHelper()
        }

    val api: R by lazy {
        // Works when the concrete class extends BaseNetRepository directly with an interface type,
        // as in class UserRepo : BaseNetRepository<UserApi>(); a subclass of such a class has no
        // parameterized superclass, so access throws.
        val type = this.javaClass.genericSuperclass
        if (type != null && type is ParameterizedType) {
            val vmClass = type.actualTypeArguments[0]
            if (vmClass != null) {
                return@lazy httpHelper.create(vmClass as Class<R>)
            }
        }
        throw RuntimeException("api type is null")
    }
}
