/*
 * Shows a follow-reading score popup over an activity, without shadow or animation, then dismisses
 * it after a fixed delay and runs the caller's callback.
 */
package com.sylanix.library.mvp.bookstudy.util

import android.app.Activity

import com.sylanix.businesslib.dialog.FollowReadingResultDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

object BookUiHelper {

    fun showEvaluateResultDialog(
        activity: Activity?,
        score: Int,
        isScoreMode: Boolean,
        actionWhenDismiss: () -> Unit = {}
    ) {
        // A null activity shows nothing, and the callback never runs.
        activity ?: return
        val rootView = activity
        XPopup.Builder(rootView)
            .isDestroyOnDismiss(true)  //对于只使用一次的弹窗，建议设置此通项
            .isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(
                FollowReadingResultDialog(
                    rootView,
                    score,
                    isScoreMode,
                    false
                )
            )
            .apply {
                show()
                // The timer is posted from the popup itself, so the delay starts at show time.
                // After 2500 ms the popup is dismissed first and then the callback runs.
                postDelayed({
                    dismiss()
                    actionWhenDismiss.invoke()
                }, 2500)
            }
    }
}
