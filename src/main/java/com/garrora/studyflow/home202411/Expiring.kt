/*
 * Drives the membership-renewal banner on the main page. It observes the view model's renew state
 * to show or hide the banner, and routes banner clicks to the payment page with a tracking event.
 * init registers both behaviours, and the binding's expiring view is the only widget it touches.
 */
package com.garrora.studyflow.home202411

import android.view.View
import androidx.lifecycle.Observer
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.MemberRenewData
import com.sylanix.ktx.extension.onceClick
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.vm.FlowHomeVM

class Expiring(
    private val activity: MainPageActivity,
    private val vm: FlowHomeVM,
    databinding: FlowActivityMainPage202411Binding
) {
    private val binding: FlowActivityMainPage202411Binding = databinding

    fun init() {
        // The emitted value is ignored; each change rereads vm.mMemberRenewData, so that field has
        // to be set before the state changes.
        vm.mMemberRenewState.observe(activity, Observer {
            showMemberRenewView(vm.mMemberRenewData)
        })
        // Each click opens the payment route with fromType 1, then records the vipRenewBannerClick
        // event.
        binding.expiring.onceClick {
            RouteDelegate.build("/payment/main")
                .withInt("fromType", 1)
                .jump()
            StatisticsHelper.getHelper().customEventTrack(
                "vipRenewBannerClick", "会员临期续费弹窗点击",
                mutableMapOf("button_name" to "去续费", "display_position" to "首页")
            )
        }
    }

    private fun showMemberRenewView(mData: MemberRenewData?) {
        // Null data hides the banner; otherwise the remaining days are shown as text, so 3 becomes
        // "3".
        if (mData == null) {
            binding.expiring.visibility = View.GONE
        } else {
            binding.expiring.days = mData.vip_left_days.toString()
            if (binding.expiring.visibility != View.VISIBLE) {
                binding.expiring.visibility = View.VISIBLE
            }
        }
    }
}
