/*
 * Shows a diagnostic text page listing the API host, channel name and id, version code and the
 * voice score in use, followed by the app version manager's log. initView writes the header lines
 * and wires the back button to finish. initData appends the log to the same text view. AutoSize
 * scales the layout against an 812 dp width.
 */
package com.sylanix.usercenter.mvp.new_version

import android.os.Bundle

import com.sylanix.businesslib.BuildConfig
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.manage.AppVersionManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.AppUtil
import com.sylanix.lib_common.utils.ChannelUtils
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.ActivityLogconfgBinding
import com.sylanix.usercenter.new_version.viewmodel.UserCenterViewModel

import me.jessyan.autosize.internal.CustomAdapt

class LocalConfigLogActivity : UIBaseVBActivity<ActivityLogconfgBinding, UserCenterViewModel>(),
    CustomAdapt {
    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_logconfg, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.btnNavBarButton.onceClick {
            finish()
        }

        // Falls back to 1.15 when no config is loaded or its score_scale is 0.0; for example, a
        // config score of 1.3 prints 1.3.
        var voiceScore =
            if (DataManager.getConfigData() != null && DataManager.getConfigData().score_scale != 0.0) DataManager.getConfigData().score_scale else 1.15
        binding.tvLog.apply {
            // API_HOST comes from the imported businesslib BuildConfig.
            append("API HOST:${BuildConfig.API_HOST}")
            append("\n")
            append("ChannelName:${ChannelUtils.getChannelName(this@LocalConfigLogActivity)}")
            append("\n")
            append("CurrentChannelId:${ChannelUtils.getCurrentChannelId(this@LocalConfigLogActivity)}")
            append("\n")
            append("VersionCode:${AppUtil.getVersionCode(AppContext.get())}")
            append("\n")
            append("voice_sdk_default_value:$voiceScore")
            append("\n")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.tvLog.append(AppVersionManager.log.toString())

    }

    /**
     * With isBaseOnWidth true, AutoSize treats the screen width as 812 dp when scaling.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
