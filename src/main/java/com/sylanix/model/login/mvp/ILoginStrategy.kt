/*
 * Describes how the login screen differs between UI variants. isNewLogin reads a flag from
 * SensorABManager, and default methods such as the privacy check icon choose their resources based
 * on that flag.
 */
package com.sylanix.model.login.mvp

import android.widget.ImageView
import com.sylanix.businesslib.manage.abtest.SensorABManager
import com.sylanix.model.login.R

/**
 *说明： 登录策略
 */
interface ILoginStrategy {

    /**
     * 是否显示新的ui
     */
    fun isNewLogin(): Boolean {
        return SensorABManager.isNewLogin()
    }

    /**
     * 登录界面布局
     */
    fun getLoginLayoutId(): Int


    /**
     * 隐私协议check按钮
     */
    fun getPrivacySelectResId(): Int{
        return if (isNewLogin()) R.drawable.select_privacy_button_a else R.drawable.select_privacy_button_b
    }

    /**
     * app logo显示
     */
    fun loadImageByUrl(imageView: ImageView?, url: String?)
}
