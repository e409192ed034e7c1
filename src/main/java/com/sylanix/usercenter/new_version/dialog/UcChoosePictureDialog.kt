/*
 * Bottom popup offering two picture sources. Each choice dismisses the popup and then calls
 * callback with 1 for the take-photo view or 2 for the select-photo view.
 */
package com.sylanix.usercenter.new_version.dialog

import android.content.Context
import android.view.View
import com.sylanix.ktx.extension.seizeClick
import com.sylanix.usercenter.R
import com.lxj.xpopup.core.BottomPopupView

class UcChoosePictureDialog(context: Context, private val callback : (Int) -> Unit) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.uc_dialog_choose_picture_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_take_photo).seizeClick {
            dismiss()
            callback(1)
        }
        findViewById<View>(R.id.iv_select_photo).seizeClick {
            dismiss()
            callback(2)
        }
    }
}
