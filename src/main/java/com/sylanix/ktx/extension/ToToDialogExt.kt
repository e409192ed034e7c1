/*
 * Finds or creates a ToToLoadingDialog keyed by its dim alpha, then shows or dismisses it on a
 * FragmentActivity. The Any overloads act on the activity that ActivityUtil reports as topmost.
 */
package com.sylanix.ktx.extension

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.sylanix.ktx.dialog.ToToLoadingDialog
import com.sylanix.ktx.utils.ActivityUtil

/**
 * 获取toto彩色loading  dialog
 */
fun FragmentActivity.totoLoadingDialog(alpha: Float = 0.0f): ToToLoadingDialog {
    // Reuses a dialog already in the fragment manager whose dim amount exactly equals alpha, so
    // show and dismiss calls with the same alpha reach the same instance.
    supportFragmentManager.fragments.forEach { f ->
        if (f is ToToLoadingDialog && f.getDimAmount() == alpha) {
            return f
        }
    }
    return ToToLoadingDialog().apply {
        arguments = Bundle().apply {
            // The alpha reaches the new dialog through its arguments under the key alpha.
            putFloat("alpha",alpha)
        }
    }
}

/**
 * 显示toto彩色loading  dialog
 */
fun FragmentActivity.showToToLoadingDialog(alpha: Float = 0.0f) {
    totoLoadingDialog(alpha).show(supportFragmentManager)
}

/**
 * 显示toto彩色loading  dialog
 */
fun Any.showToToLoadingDialog(alpha: Float = 0.0f) {
    // Nothing happens when no top activity is returned.
    ActivityUtil.instance.currentTopFragmentActivity()?.showToToLoadingDialog(alpha)
}

/**
 * 显示toto彩色loading  dialog
 */
fun Any.showToToLoadingDialog(activity: FragmentActivity, alpha: Float = 0.0f) {
    activity.showToToLoadingDialog(alpha)
}

/**
 * 关闭toto彩色loading  dialog
 */
fun FragmentActivity.dismissToToLoadingDialog(alpha: Float = 0.0f) {
    // If no matching dialog is attached, the lookup returns a fresh instance that is not added, so
    // nothing is dismissed; when one is found, both calls return that same fragment.
    if (totoLoadingDialog(alpha).isAdded) {
        totoLoadingDialog(alpha).dismiss()
    }
}

/**
 * 关闭toto彩色loading  dialog
 */
fun Any.dismissToToLoadingDialog(alpha: Float = 0.0f) {
    ActivityUtil.instance.currentTopFragmentActivity()?.dismissToToLoadingDialog(alpha)
}
