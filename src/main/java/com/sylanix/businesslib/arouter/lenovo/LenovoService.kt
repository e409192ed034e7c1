/*
 * ARouter IProvider for payment, taking an untyped order object and an optional result callback.
 */
package com.sylanix.businesslib.arouter.lenovo

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface LenovoService: IProvider {
    fun init(activity: Activity)
    fun pay(activity: Activity, orderInfo: Any?, callback: LenovoPayCallback?=null)
}
