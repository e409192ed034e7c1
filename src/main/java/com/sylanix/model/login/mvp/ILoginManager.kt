/*
 * Login manager contract: implementers supply the strategy, and logo loading delegates to that
 * strategy by default.
 */
package com.sylanix.model.login.mvp

import android.widget.ImageView

/**
 * @Description 登录管理类
 */
interface ILoginManager {

    fun getLoginStrategy(): ILoginStrategy

    fun loadImageByUrl(imageView: ImageView?, url: String?) {
        getLoginStrategy().loadImageByUrl(imageView, url)
    }

    fun getGuestAudioRawId(resultCode: Int): Int
}
