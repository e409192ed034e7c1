/*
 * Builds the LibraryApiServiceV5 Retrofit service once, on first access, through the application's
 * component, and reuses it afterwards.
 */
package com.sylanix.fm.mvp.v6

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.mvp.LibraryApiServiceV5

private val apiService: LibraryApiServiceV5 by lazy {
    (AppContext.get() as BaseApplication).appComponent.retrofitHelper().create(LibraryApiServiceV5::class.java)
}
