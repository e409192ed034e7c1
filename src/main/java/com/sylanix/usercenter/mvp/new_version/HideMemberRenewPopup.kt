/*
 * Suspends for five seconds without blocking the caller, then hides the member renew popup.
 */
package com.sylanix.usercenter.mvp.new_version

import android.view.View

import com.sylanix.usercenter.databinding.UcPersonalLayoutBinding

import kotlinx.coroutines.delay

suspend fun hideMemberRenewPopup(binding: UcPersonalLayoutBinding) {
    delay(5000L)
    binding.clMemberRenewPopup.visibility = View.GONE
}
