/*
 * Builds a full-screen share sheet with a close icon and two WeChat targets, moments and chat.
 * Choosing a target dismisses the sheet, sets the scene on the share bean and runs
 * onItemClickBlock. It then routes to the socialize page with the bean attached, and only after
 * that is the listener told. A requestCode of -101, the default, means plain navigation. Any other
 * value starts the route for a result.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.lib_common.utils.displayFullScreen
import com.alibaba.android.arouter.launcher.ARouter

class ShareDialogV5(
    private val mContext: Context,
    private val shareBean: WeChatShareBean,
    private val requestCode : Int = -101,
    var listener: OnShareActionListener? = null
) : Dialog(mContext, R.style.CommonRemindDialog) {
    init {
        window?.setBackgroundDrawableResource(
            com.sylanix.lib.uikit.R.color.transparent
        )
        window?.displayFullScreen()
        setContentView(R.layout.dialog_share_v5)
        findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            dismiss()
            // onDissmissd fires only for the close icon. The share choices dismiss inside toShare
            // and report through their own listener methods.
            listener?.onDissmissd()
        }
        findViewById<ImageView>(R.id.moments_share).setOnClickListener {
            toShare(WeChatShareBean.SCENE_TIMELINE)
            listener?.onMomentShared()
        }
        findViewById<ImageView>(R.id.we_chat_share).setOnClickListener {
            toShare(WeChatShareBean.SCENE_SESSION)
            listener?.onWechatShared()
        }
    }

    /**
     * Assign this after construction. It runs on each share choice before navigation, but not on
     * close.
     */
    var onItemClickBlock : (()->Unit)? = null

    private fun toShare(scene: Int) {
        dismiss()
        shareBean ?: return
        shareBean.scene = scene
        onItemClickBlock?.invoke()
        val postcard = ARouter.getInstance().build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3205)
            .withParcelable(
                "WECHAT_KEY_CONTENT",
                shareBean
            )

        if(requestCode == -101){
            postcard.navigation(mContext)
        }else{
            // This cast requires the dialog to have been built with an Activity whenever a custom
            // requestCode is given.
            postcard.navigation(mContext as Activity, requestCode)
        }

    }

    interface OnShareActionListener{
        fun onDissmissd()

        fun onMomentShared()

        fun onWechatShared()
    }
}
