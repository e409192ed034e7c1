/*
 * Passes WeChat share requests to the "/socialize/main" route through ARouter, tagging each with
 * SOCIALIZE_TYPE_KEY -3205 and the share bean as a Parcelable. Image shares wrap the bitmap in a
 * BitmapBinder inside a Bundle. URL shares send only the bean, and only when webUrl is non-empty.
 * The four-argument image share uses the two-argument one when no Activity is given and otherwise
 * navigates with a request code.
 */
package com.sylanix.businesslib.dialog.share

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import com.sylanix.businesslib.wechat.BitmapBinder
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.alibaba.android.arouter.launcher.ARouter

class WechatShareImpl : AbstractShare() {
    override fun shareImage(shareBean: WeChatShareBean, bitmap: Bitmap) {
        val _bundle = Bundle()
        bitmap.let { mbitmap ->
            val binder = BitmapBinder(mbitmap)
            // WECHAT_SHARE_BITMAP_KEY is used twice: for the binder inside _bundle and for _bundle
            // in the route extras.
            _bundle.putBinder("WECHAT_SHARE_BITMAP_KEY", binder)
        }

        ARouter.getInstance().build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3205)
            .withBundle("WECHAT_SHARE_BITMAP_KEY", _bundle)
            .withParcelable("WECHAT_KEY_CONTENT", shareBean).navigation()
    }

    override fun shareUrl(shareBean: WeChatShareBean) {
        // A null or empty webUrl makes this a no-op, with no navigation and no error reported.
        if (!TextUtils.isEmpty(shareBean.webUrl)) {
            ARouter.getInstance().build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                .withParcelable("WECHAT_KEY_CONTENT", shareBean).navigation()
        }
    }

    override fun shareImage(wechatShareBean: WeChatShareBean, bitmap: Bitmap, activity: Activity?, requestCode: Int) {
        if(activity == null){
            shareImage(wechatShareBean,bitmap)
        }else{
            val bundle = Bundle()
            bitmap.let { mbitmap ->
                val binder = BitmapBinder(mbitmap)
                bundle.putBinder("WECHAT_SHARE_BITMAP_KEY", binder)
            }

            // navigation(activity, requestCode) starts the route from the given Activity, so its
            // result returns there under requestCode.
            ARouter.getInstance().build("/socialize/main")
                .withInt("SOCIALIZE_TYPE_KEY", -3205)
                .withBundle("WECHAT_SHARE_BITMAP_KEY", bundle)
                .withParcelable("WECHAT_KEY_CONTENT", wechatShareBean).navigation(activity, requestCode)
        }

    }
}
