/*
 * A transparent full-screen dialog with a close button, a moments button and a chat button. Each
 * share button calls toShare with its scene, then fires the matching listener callback. toShare
 * dismisses the dialog, stamps the scene on the bean, runs onItemClickBlock and routes to
 * "/socialize/main" with the bean. Close only dismisses and calls onDissmissd.
 */
package com.sylanix.library.new_version.sharev2.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.lib_common.utils.displayFullScreen
import com.alibaba.android.arouter.launcher.ARouter

class RankShareDialog(
   ctx: Context,
   bean: WeChatShareBean,
   var listener: OnShareActionListener?=null
) : Dialog(ctx, R.style.CommonRemindDialog) {

   /**
    * This is the caller's own bean, so the scene set in toShare changes the caller's object too.
    */
   private val shareBean= bean
   private val mContext= ctx
   var onItemClickBlock: (() -> Unit)? = null

   init {

      window?.setBackgroundDrawableResource(R.color.transparent)
      window?.displayFullScreen()
      setContentView(R.layout.dialog_share_v5)

      // Listener callbacks run after dismiss or navigation has already been started.
      findViewById<ImageView>(R.id.dialog_close).setOnClickListener { dismiss(); listener?.onDissmissd() }
      findViewById<ImageView>(R.id.moments_share).setOnClickListener { toShare(WeChatShareBean.SCENE_TIMELINE); listener?.onMomentShared()}
      findViewById<ImageView>(R.id.we_chat_share).setOnClickListener { toShare(WeChatShareBean.SCENE_SESSION); listener?.onWechatShared() }
   }

   /**
    * shareType becomes the bean's scene. SCENE_TIMELINE comes from the moments button and
    * SCENE_SESSION from the chat button.
    */
   private fun toShare(shareType: Int) {
      dismiss()
      // The scene must be set before navigation, because the bean is put into the route as a
      // Parcelable.
      shareBean.scene = shareType
      onItemClickBlock?.invoke()
      ARouter.getInstance().build("/socialize/main")
         .withInt("SOCIALIZE_TYPE_KEY", -3205)
         .withParcelable("WECHAT_KEY_CONTENT", shareBean)
         .navigation(context)
   }

   interface OnShareActionListener{
      fun onMomentShared()
      fun onWechatShared()
      fun onDissmissd()
   }
}
