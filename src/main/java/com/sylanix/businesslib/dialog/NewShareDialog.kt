/*
 * Centered share popup with WeChat friend, WeChat moments and close buttons. Each share button
 * first notifies the listener. toShare then sets the scene on the supplied WeChatShareBean, routes
 * to the socialize page through ARouter and dismisses. The close button only notifies the
 * listener.
 */
package com.sylanix.businesslib.dialog

import android.app.Activity
import android.widget.ImageView
import com.sylanix.businesslib.R
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.CenterPopupView

/**
 * @Description 分享内容
 */
class NewShareDialog(
    val mContext: Activity,
    val listener: OnNewShareTypeListener,
    val weChatShareBean: WeChatShareBean? = null,
    val requestCode: Int? = -101
) :
    CenterPopupView(mContext) {

    interface OnNewShareTypeListener {
        fun onShareCircle()

        fun onShareWechat()

        fun onShareClose()
    }

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_share_new


    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.btn_share_wechat_friend).apply {
            setOnClickListener {
                listener.onShareWechat()
                toShare(WeChatShareBean.SCENE_SESSION)
            }
        }

        findViewById<ImageView>(R.id.btn_share_wechat_circle).apply {
            setOnClickListener {
                listener.onShareCircle()
                toShare(WeChatShareBean.SCENE_TIMELINE)
            }
        }

        findViewById<ImageView>(R.id.iv_share_close).apply {
            setOnClickListener {
                listener.onShareClose()
            }
        }
    }

    private fun toShare(shareType: Int) {
        // Without a bean nothing is routed and the popup stays open.
        if (weChatShareBean == null) return
        // The caller's bean is changed in place, so it keeps the last chosen scene.
        weChatShareBean.scene = shareType
        val act = ARouter.getInstance().build("/socialize/main").withInt(
            "SOCIALIZE_TYPE_KEY",
            -3205
        ).withParcelable("WECHAT_KEY_CONTENT", weChatShareBean)
        // -101 means plain navigation, while any other value routes for a result. For example,
        // requestCode 7 routes with 7, and null routes with 100.
        if (requestCode != -101) {
            act.navigation(mContext, requestCode ?: 100, null)
        } else {
            act.navigation(mContext)
        }
        dismiss()
    }

}
