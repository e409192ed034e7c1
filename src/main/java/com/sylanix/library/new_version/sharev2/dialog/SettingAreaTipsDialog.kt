/*
 * A full-screen tip popup shown through XPopup with no animation, shadow or bars, and destroyed on
 * dismiss. The left text and the close icon only dismiss it. The right text runs
 * gotoPersonalCenter and then dismisses.
 */
package com.sylanix.library.new_version.sharev2.dialog

import android.app.Activity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.DialogSettingAreaTipsBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView

class SettingAreaTipsDialog(
   activity: Activity,
   val gotoPersonalCenter:()->Unit
) : FullScreenPopupView(activity) {

   /**
    * Lazy, so contentView is bound when onCreate first uses it.
    */
   private val binding by lazy {
      DialogSettingAreaTipsBinding.bind(contentView)
   }

   companion object {
      //入口
      fun show(
         activity: Activity,
         gotoPersonalCenter:()->Unit
      ) {
         XPopup.Builder(activity)
            .isDestroyOnDismiss(true).isViewMode(true)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(SettingAreaTipsDialog(activity, gotoPersonalCenter))
            .show()
      }
   }

   override fun getImplLayoutId(): Int {
      return R.layout.dialog_setting_area_tips
   }

   override fun onCreate() {
      super.onCreate()
      binding.tvLeft.onceClick{
         dismiss()
      }
      binding.ivClose.onceClick{
         dismiss()
      }
      binding.tvRight.onceClick{
         // The callback runs before dismiss, while the popup is still showing.
         gotoPersonalCenter()
         dismiss()
      }
   }
}
