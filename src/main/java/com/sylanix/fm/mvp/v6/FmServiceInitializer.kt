/*
 * Builds the FmApiNewService Retrofit service once, on first access, through the application's
 * component, and reuses it afterwards.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.fm.mvp.new_version.FmApiNewService
import com.sylanix.lib_common.utils.AppContext

private val fmServiceV6: FmApiNewService by lazy {
    (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(FmApiNewService::class.java)
}
