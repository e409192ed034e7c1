/*
 * Sets an app icon badge count on one specific default home launcher only. initBadge must run
 * first: it picks a badger by resolving the package of the default home activity. Until then, or
 * on any other launcher, setBadgeCount and clearBadge do nothing.
 */
package com.sylanix.lib_common.badge

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.sylanix.lib_common.badge.impl.HuaweiHomeBadger

object BadgeHelper {
    private var badger: Badger? = null
    private var componentName: ComponentName? = null

    fun initBadge(ctx: Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            val resolveInfo = ctx.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            val defLauncherPkgName = resolveInfo?.activityInfo?.packageName
            if (defLauncherPkgName == "com.huawei.android.launcher") {
                badger = HuaweiHomeBadger()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setBadgeCount(ctx: Context, count: Int) {
        try {
            logg("setBadgeCount--->:$count badge:${badger?.hashCode()}")
            badger?.executeBadgeInGetui(ctx, count)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun clearBadge(ctx: Context) {
        // Clearing sends a count of zero through the same path.
        setBadgeCount(ctx, 0)
    }

    private fun logg(info: String) {
    }
}
