/*
 * Decides which home-page welfare dialog, if any, to show for a coupon, and calls
 * TaskScheduler.nextTask when none is shown or the dialog is closed. setCouponData is the entry
 * point. A coupon with gain_way 5 and days left gets the invite dialog, at most once per calendar
 * day per member, with the date kept in MMKVStore. Any other coupon with seconds left gets the
 * new-user dialog once per member, type and gain_way key, kept in SPHelper. Each shown dialog
 * fires statistics events, and the invite dialog also plays audio through the activity-scoped
 * FlowHomeVM.
 */
package com.garrora.studyflow.newwalfare

import android.app.Dialog
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.ktx.dialog.HomeNewWelfareTipDialog
import com.sylanix.lib_common.data.SPHelper
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.AppContext
import com.garrora.studyflow.R
import com.garrora.studyflow.dialog.InviteWelfareDialog
import com.garrora.studyflow.helper.taskmanage.TaskScheduler
import com.garrora.studyflow.vm.FlowHomeVM

import java.util.Calendar

/**
 * @Description 主页弹框管理类
 */
class MainPageWelfareDialogManager(
    private val acCtx: AppCompatActivity
) {

    /**
     * Obtained through the activity's ViewModelProvider, so the instance is scoped to acCtx; here
     * it only starts and stops the invite dialog audio.
     */
    internal val viewModel: FlowHomeVM =
        ViewModelProvider(acCtx).get(FlowHomeVM::class.java)

    /**
     * Set to true only when a dialog is actually shown and never reset in this class, so
     * needsToShowWelfare stays false for the rest of this manager's life.
     */
    private var welfareShowed = false

    private var newWareDialog: Dialog? = null
    private var inviteWelfareDialog: Dialog? = null

    /**
     * 福利弹框是否应该显示
     */
    fun needsToShowWelfare(): Boolean {
        return !welfareShowed
    }

    fun setCouponData(coupon: HomeCouponTimeBean?) {
        setNewWareDialog(coupon)
    }

    /**
     * 首页福利弹框是否正在显示。
     */
    fun isWelFareDialogShowing(): Boolean {
        // Each field stays null until its dialog is created, and a dismissed dialog reports false,
        // so only a currently visible dialog counts.
        newWareDialog?.let {
            if (it.isShowing) return true
        }

        inviteWelfareDialog?.let {
            if (it.isShowing) return true
        }
        return false
    }

    /**
     *
     * 是否需要显示邀请有礼弹框
     */
    private fun needsShowInviteWelfareDialog(coupon: HomeCouponTimeBean?): Boolean {
        if (coupon == null) return false

        val data = coupon.coupon

        // Example: gain_way 5 with left_time_day 3 returns true; gain_way 5 with left_time_day 0
        // returns false and falls through to the new-user path.
        if (data == null || data.gain_way != 5 || data.left_time_day <= 0) return false

        return true
    }

    private fun setNewWareDialog(coupon: HomeCouponTimeBean?) {
        // Invite coupons never reach the new-user path; if today's invite was already shown, the
        // scheduler simply moves on.
        if (needsShowInviteWelfareDialog(coupon)) {
            // The check also writes today's date as a side effect, so the day counts as used
            // before the dialog is shown.
            if (checkTodayInviteWelfareDialogShow()) {
                showInviteWelfareDialog(coupon)
            } else {
                TaskScheduler.nextTask()
            }
            return
        }

        // A null coupon or null inner coupon gives 0, which skips straight to nextTask.
        val secondTime = if (coupon == null || coupon.coupon == null) {
            0L
        } else {
            coupon.coupon!!.left_time_second
        }

        if (secondTime > 0 && coupon != null && coupon.coupon != null) {
            //判断首页弹窗是否显示过
            val ware = coupon.coupon!!
            // There is no separator between member id and type; e.g. member id 12, type 3 and
            // gain_way 1 give "WELFARE_HOME_POP_PRE_123_1".
            val newKey =
                "WELFARE_HOME_POP_PRE_" + DataManager.getMemberid() + ware.type + "_" + ware.gain_way
            // The stored value is the timestamp written by showNewUserWelfareDialog, and 0 means
            // never shown for this key.
            val value = SPHelper.get(AppContext.get(), newKey, 0L) as Long
            if (value == 0L) {
                showNewUserWelfareDialog(newKey, ware.isYingwu, ware.home_pop_img, ware)
                welfareShowed = true

                val userId = DataManager.getUserInfo()?.member_id
                // Records the shown window under the member id as a string; a null user or member
                // id becomes the key "null".
                SPHelper.setMapToSharedpreference(
                    acCtx,
                    "GUIDE_FIRST_INTO_SHOW_WELFARE_WINDOW",
                    hashMapOf("$userId" to true.toString())
                )
                // Returns without nextTask: the scheduler advances only when the dialog's close
                // callback fires.
                return
            }
        }
        // Reached when no seconds remain, the coupon is missing, or this key was already shown.
        TaskScheduler.nextTask()
    }

    private fun showNewUserWelfareDialog(
        newKey: String,
        isYingWu: Boolean,
        url: String?,
        coupon: HomeCouponTimeBean.TimeCoupon
    ) {
        // The timestamp is stored before the dialog appears, so the dialog counts as shown even if
        // it never finishes displaying.
        if (!TextUtils.isEmpty(newKey)) SPHelper.put(
            AppContext.get(),
            newKey,
            System.currentTimeMillis()
        )
        HomeNewWelfareTipDialog(acCtx, isYingWu, url).also {
            this.newWareDialog = it
            it.callback = (object : HomeNewWelfareTipDialog.OnClickCallback {
                override fun onConfirmClicked() {
                    // The confirm path dismisses and routes to payment with fromType 102, but does
                    // not call nextTask.
                    it.dismiss()
                    RouteDelegate.build("/payment/main")
                        .withInt("fromType", 102)
                        .jump()

                    StatisticsHelper.getHelper()
                        .customEventTrack(
                            "guideHomeGiftPopupClick",
                            "首次启动引导首日礼点击",
                            hashMapOf("button_name" to "查看")
                        )
                }

                override fun onCloseClicked() {
                    StatisticsHelper.getHelper().customEventTrack(
                        "guideHomeGiftPopupClick",
                        "首次启动引导首日礼点击",
                        hashMapOf("button_name" to "关闭")
                    )

                    TaskScheduler.nextTask()
                }
            })
        }.also {
            // 弹窗展示
            StatisticsHelper.getHelper().customEventTrack(
                "guideHomeGiftPopupView",
                "首次启动引导首日礼显示",
                mapOf()
            )
        }.show()

        // A separate event carrying the shown coupon's gain_way and type.
        val map = HashMap<String, String>()
        map["gain_way"] = coupon.gain_way.toString()
        map["type"] = coupon.type.toString()
        StatisticsHelper.getHelper()
            .customEventTrack("FirstdayPopupShow_home", "", map)
    }

    private fun showInviteWelfareDialog(coupon: HomeCouponTimeBean?) {
        coupon?.let {
            it.coupon?.let {

                // Captured so the listener callbacks can report the remaining days.
                val day = it.left_time_day

                // A null home_pop_img is passed as an empty string.
                InviteWelfareDialog(acCtx, it.left_time_day, it.home_pop_img ?: "")
                    .apply {
                        setOnInviteWelfareDialogClickListener(object :
                            InviteWelfareDialog.OnInviteWelfareDialogClickListener {
                            override fun onBtnClick() {
                                dismiss()
                                makeInviteWelfarePoint("activityInvitationPopClick", "立即开通", day)

                                RouteDelegate.build("/payment/main")
                                    .withInt("fromType", 102)
                                    .jump()

                                // Stops the audio started when the dialog was shown.
                                viewModel.stopPlaying()
                            }

                            override fun onContentClick() {
                                dismiss()
                                makeInviteWelfarePoint("activityInvitationPopClick", "立即开通", day)
                                RouteDelegate.build("/payment/main")
                                    .withInt("fromType", 102)
                                    .jump()
                                viewModel.stopPlaying()
                            }

                            // Only the exit path advances TaskScheduler; the button and content
                            // paths navigate to payment instead.
                            override fun onExitClick() {
                                makeInviteWelfarePoint("activityInvitationPopClick", "关闭", day)
                                TaskScheduler.nextTask()
                                viewModel.stopPlaying()
                            }

                        })
                    }.also {
                        // The dialog is shown first, then the audio and view event start, and only
                        // then are welfareShowed and inviteWelfareDialog set.
                        it.show()
                        viewModel.playAudio(acCtx, R.raw.flow_invite_welfare_audio)
                        makeInviteWelfarePoint("activityInvitationPopView", null, day)
                        welfareShowed = true
                        inviteWelfareDialog = it
                    }

            }
        }
    }

    /**
     * 埋点
     */
    internal fun makeInviteWelfarePoint(pointName: String, buttonName: String? = null, day: Int) {
        // For day 3, activity_day becomes "剩余3天"; button_name is added only when non-null, so view
        // events carry just the day.
        HashMap<String, String>().apply {
            put("activity_day", "剩余${day}天")
            if (buttonName != null) {
                put("button_name", buttonName)
            }

            StatisticsHelper.getHelper().customEventTrack(pointName, "", this)
        }

    }


    /**
     * 这里记录每天的弹框弹出,每天只能弹出一次,
     * 格式 ： 年-天                 2022-67
     *
     * return false;代表弹框弹出过了不需要弹出了，
     * return true;代表需要显示
     */
    private fun checkTodayInviteWelfareDialogShow(): Boolean {
        // Checking and recording happen in the same call, so a second call on the same day returns
        // false.
        val ist: Calendar = Calendar.getInstance()
        //记录日期格式为  年-天
        val year = ist.get(Calendar.YEAR)
        val day = ist.get(Calendar.DAY_OF_YEAR)
        val key = getInviteWelfareDialogShowKey()
        val daysInSp = MMKVStore.getValue(key, "")
        // For example, 8 March 2022 is day 67, giving "2022-67"; including the year means the same
        // day number next year does not match.
        val dateString = "$year-$day"
        if (daysInSp == dateString) {
            return false
        } else {
            MMKVStore.setValue(key, dateString)
            return true
        }
    }

    private fun getInviteWelfareDialogShowKey(): String {
        // Appending the member id gives each member an independent daily record.
        return "INVITE_WELFARE_DIALOG_SHOW_KEY" + DataManager.getMemberid()
    }
}
