/*
 * Gates book pages behind a trial permission check and builds the reminder popup that is shown
 * when access is denied. Implementers supply the permission check and hold the dialog instance.
 */
package com.sylanix.library.mvp.bookstudy.fragment.tiral

import android.app.Activity
import com.sylanix.businesslib.dialog.TrialRemindDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

interface ITrialLogic {

    fun hasBookPermission(position: Int): Boolean

    var trialDialog: BasePopupView?

    fun showTrialDialog(position: Int): Boolean {
        // A true return means the page is blocked and the dialog was shown or already visible;
        // false means access is allowed.
        if (hasBookPermission(position)) return false
        trialDialog?.let {
            if (!it.isShow) {
                it.show()
            }
        }
        return true
    }

    fun generateTrialDialog(
        actv: Activity,
        lis: TrialRemindDialog.OnDialogListener? = null
    ): BasePopupView {
        val build = TrialRemindDialog.Builder()
            .apply { dialogListener = lis }
        // The popup cannot be closed by an outside touch or by back. It is not destroyed on
        // dismiss, so the same instance can be shown again.
        return XPopup.Builder(actv)
            .isDestroyOnDismiss(false)
            .isViewMode(true)
            .hasStatusBar(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .asCustom(build.build(actv)) as BasePopupView
    }

}
