/*
 * Scales the AndroidAutoSize design size only on a matching channel: getSizeInDp returns
 * getSizeInDpNormal unchanged unless matchDevice is true, and then multiplies it by the display's
 * width-to-height ratio.
 */
package com.sylanix.businesslib

import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.lib_common.utils.sys.ScreenUtil

import me.jessyan.autosize.internal.CustomAdapt

interface ForceHorizontalCustomAdapt : CustomAdapt {

    fun getSizeInDpNormal(): Float
    //设计图尺寸

    override fun getSizeInDp(): Float {
        if (!matchDevice()) {
            return getSizeInDpNormal()
        }
        val horizontalValue =
            ScreenUtil.getDisplayWidth().toFloat() / ScreenUtil.getDisplayHeight()
        // For example a 1920x1080 display gives a ratio of about 1.778, so a base of 360 becomes
        // about 640.
        return getSizeInDpNormal() * horizontalValue
    }


    /**
     * 匹配相关设备型号，是则强制横屏显示
     */
    fun matchDevice():Boolean{
        val ctx = AppContext.get()
        val channelName = ChannelUtils.getChannelName(ctx)
        if (channelName == "seewo"){
            return true
        }
        return false
    }
}
