/*
 * Every callback has an empty default body, so implementers override only the buttons they handle.
 */
package com.garrora.studyflow.dialog

import android.text.SpannableStringBuilder

interface ChallengeSuccessDialogListener {
    fun onRetryClick() {}
    fun onHomeClick() {}
    fun onFriendsSharedClick(sb: SpannableStringBuilder) {}
    fun onMomentsClick(sb: SpannableStringBuilder) {}
    fun onEnterNextLevel() {}
}
