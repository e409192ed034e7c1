/*
 * Tells the caller whether to continue with the old or the new version.
 */
package com.sylanix.businesslib.manage

interface VersionAfterLoginCallBack {
    fun toOld()
    fun toNew(isAB: Boolean)
}
