/*
 * Controls the invite-welfare floating entry on the main page. init wires its tap to an analytics
 * event and the payment page, and updateInviteWelfareView shows or hides the entry and fills its
 * days-left text from FlowHomeVM.
 */
package com.garrora.studyflow.home202411

import android.graphics.Color
import android.view.View
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableHelper
import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.vm.FlowHomeVM

class Invite(private val activity: MainPageActivity,private val vm: FlowHomeVM,databinding: FlowActivityMainPage202411Binding) {

    private val binding = databinding

    fun init() {
        binding.invite.inviteWelfareNotifyLay.onceClick {
            // The day count is read when the entry is tapped, so the event carries the current
            // vm.getInviteWelfareLeftDays().
            StatisticsHelper.getHelper().customEventTrack("activityInvitationbenefitsClick","心愿币用户福利浮窗点击", mapOf("activity_day" to "剩余${vm.getInviteWelfareLeftDays()}天"))
            RouteDelegate.build("/payment/main")
                .withInt("fromType", 1)
                .jump()
        }
    }

    fun updateInviteWelfareView(show: Boolean) {
        binding.invite.inviteWelfareNotifyLay.visibility = if (show) View.VISIBLE else View.GONE
        //剩余天数相关文字
        if (show) {
            // With 3 days left the text reads 剩余3天: the number is drawn in the highlight color at
            // 1.25 times size, and 天 is drawn in the same color.
            val builder: SpannableHelper = SpannableHelper.builder()
                .appendStr("剩余").setForegroundColor(Color.WHITE)
                .appendStr(vm.getInviteWelfareLeftDays().toString()).setForegroundColor(Color.parseColor("#FFEC87")).setRelativeSize(1.25F)
                .appendStr("天").setForegroundColor(Color.parseColor("#FFEC87"))
            // When show is false this text is not touched and keeps its last value.
            binding.invite.inviteWelfareLeftdayTv.text = builder.build()
        }
    }
}
