/*
 * Sets the launcher icon count by finding the app's launcher activity, packing the package name,
 * that activity's class name and the count into a Bundle, and passing it to the launcher's content
 * provider method.
 */
package com.sylanix.lib_common.badge.impl

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.sylanix.lib_common.badge.Badger

/**
 * Huawei launcher: the count is set through its settings provider ("change_badge") for the app's
 * launcher activity.
 */
class HuaweiHomeBadger : Badger {
    override fun executeBadgeInGetui(context: Context, badgeCount: Int) {
        // Without a launch intent there is no activity class to name, so nothing is sent.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val extra = Bundle().apply {
            putString("package", context.packageName)
            putString("class", launcher.className)
            putInt("badgenumber", badgeCount)
        }
        context.contentResolver.call(
            Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
            "change_badge", null, extra
        )
    }
}
