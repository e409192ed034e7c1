/*
 * Shows one of two protocol screens chosen by an int extra stored under PROTOCOL_KEY. Type 0 and
 * type 1 each set their own title text and QR-code image, and any other value leaves the layout as
 * inflated. The back button finishes the activity. Through AutoSize the screen is scaled on its
 * width against an 812 dp design size.
 */
package com.sylanix.host.mvp.main

import android.os.Bundle
import com.sylanix.host.R
import com.sylanix.host.databinding.ActivityProtocolLayoutBinding
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import me.jessyan.autosize.internal.CustomAdapt

class PrivacyProtocolActivity:UIBaseVBActivity<ActivityProtocolLayoutBinding,NoneViewModel>(),
    CustomAdapt {

    companion object {
        val PROTOCOL_KEY: String = "protocol_type_key"
    }

    /**
     * Read lazily on first access in initView; a missing extra defaults to 0, so the first branch
     * is shown.
     */
    private val protocolType: Int by lazy {
        intent.getIntExtra(PROTOCOL_KEY, 0)
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(
            R.layout.activity_protocol_layout
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.back.onceClick { finish() }
        when(protocolType) {
            0 -> {
                binding.title.text = "用户个人信息保护政策"
                binding.qrcode.setImageResource(R.mipmap.privacy_qrcode)
            }
            1 -> {
                binding.title.text = "儿童个人信息保护规则"
                binding.qrcode.setImageResource(R.mipmap.child_protection_qrcode)
            }
        }
    }

    /**
     * Because isBaseOnWidth returns true, AutoSize treats the screen width as 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
