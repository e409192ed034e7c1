/*
 * Int constants for the stored app-version flag; IntDef makes lint accept only these three values
 * on annotated parameters.
 */
package com.sylanix.businesslib.manage

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(AppVersionCacheType.DEFAULT_VERSION, AppVersionCacheType.OLD_VERSION, AppVersionCacheType.NEW_VERSION)
annotation class AppVersionCacheType {
    companion object {
        const val DEFAULT_VERSION = -1
        const val OLD_VERSION = 100
        const val NEW_VERSION = 101
    }
}
