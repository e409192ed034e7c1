package com.sylanix.lib_common.badge

import android.content.Context

/**
 * Shows a count on the app's launcher icon, the way one launcher supports it.
 */
interface Badger {
    fun executeBadgeInGetui(context: Context, badgeCount: Int)
}
