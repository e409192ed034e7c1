/*
 * Declares the sharing contract that ShareFactory produces and WechatShareImpl fulfils: sharing a
 * bitmap image, sharing a URL, or sharing an image with an optional Activity.
 */
package com.sylanix.businesslib.dialog.share

import android.app.Activity
import android.graphics.Bitmap

import com.sylanix.businesslib.wechat.bean.WeChatShareBean

abstract class AbstractShare {
    abstract fun shareImage(weChatShareBean: WeChatShareBean, bitmap: Bitmap)
    abstract fun shareUrl(weChatShareBean: WeChatShareBean)
    /**
     * The Activity and requestCode let an implementation start its target for a result;
     * WechatShareImpl uses the two-argument form when activity is null.
     */
    abstract fun shareImage(
        wechatShareBean: WeChatShareBean,
        bitmap: Bitmap,
        activity: Activity?,
        requestCode: Int
    )

}
