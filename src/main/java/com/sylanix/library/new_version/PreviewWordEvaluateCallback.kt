/*
 * Runs the given callback when the XPopup popup is dismissed, however the dismissal happens, and
 * leaves every other popup hook empty.
 */
package com.sylanix.library.new_version

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class PreviewWordEvaluateCallback(
    private val callback: () -> Unit
) :XPopupCallback{
    override fun onShow(popupView: BasePopupView?) {

    }

    override fun onDismiss(popupView: BasePopupView?) {
        callback()
    }

    override fun beforeDismiss(popupView: BasePopupView?) {

    }

    override fun beforeShow(popupView: BasePopupView?) {

    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        // Reports the back press as handled to XPopup.
        return true
    }

    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {

    }

    override fun onClickOutside(popupView: BasePopupView?) {

    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

    }
}
