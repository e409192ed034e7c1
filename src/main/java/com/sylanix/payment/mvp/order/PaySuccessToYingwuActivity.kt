/*
 * Shows a payment-success screen that is excluded from AutoSize scaling through CancelAdapt. Its
 * back button behaves like the system Back. The confirm button opens the "/socialize/main" route
 * with a fixed type and two fixed string extras. No data is loaded.
 */
package com.sylanix.payment.mvp.order

import android.os.Bundle

import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.NoneViewModel
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.payment.R
import com.sylanix.payment.databinding.ActivityPaySuccessYingwuBinding

import me.jessyan.autosize.internal.CancelAdapt

class PaySuccessToYingwuActivity : UIBaseVBActivity<ActivityPaySuccessYingwuBinding,NoneViewModel>(),CancelAdapt {

    override fun getLayoutConfig() = LayoutConfig(R.layout.activity_pay_success_yingwu, 1, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnBack.onceClick {
            onBackPressed()
        }
        binding.btnSure.onceClick {
            toWechatMiniApp()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * The type code and both strings are passed unchanged to whatever handles the route.
     */
    private fun toWechatMiniApp() {
        RouteDelegate.build("/socialize/main")
            .withInt("SOCIALIZE_TYPE_KEY", -3206)
            .withString("WECHAT_PARAM_1", "/pages/index/index")
            .withString("WECHAT_PARAM_2", "gh_xxxxxxxxxxxx")
            .jump()
    }
}
