/*
 * Shows a full-screen reward popup after a check-in, choosing its title and layout from a
 * ClockPopupResp. setData must be called before show, because show fills the views from that data
 * right after the dialog appears. Rewards count only when they have an image and a type other than
 * 0 or 3, and only when the response date is today. Reward items and the extra coins are both
 * dropped for any other date. Showing the popup and pressing its confirm button each send a
 * statistics event. Every dismiss passes the stored data to dismissListener.
 */
package com.sylanix.businesslib.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.clock.ClockPopupResp
import com.sylanix.businesslib.data.clock.ClockRewardBean
import com.sylanix.businesslib.databinding.BusinessClockRewardDialogBinding
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableHelper
import com.sylanix.lib_common.utils.DateUtils
import com.sylanix.lib_common.utils.displayFullScreen

class ClockRewardDialog(context: Context) : Dialog(context, R.style.dialogStyle) {

    private lateinit var binding: BusinessClockRewardDialogBinding

    private var data: ClockPopupResp? = null

    private val rewardList = arrayListOf<ClockRewardBean>()
    var dismissListener: ((ClockPopupResp?) -> Unit)? = null

    /**
     * Setup runs once per instance: a transparent background, a window stretched to full screen,
     * no cancelling by an outside touch, and both buttons wired to dismiss.
     */
    init {
        this.window?.setBackgroundDrawableResource(com.sylanix.businesslib.R.color.transparent)
        this.window?.let {
            it.displayFullScreen()
        }
        val inflater: LayoutInflater = LayoutInflater.from(context)
        binding = BusinessClockRewardDialogBinding.inflate(inflater, null, false)
        setContentView(binding.root)
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        this.setCanceledOnTouchOutside(false)
        setClickListener()
    }

    override fun show() {
        super.show()
        refreshView()
    }

    /**
     * The listener runs after the window is closed on every dismiss path, including both buttons,
     * and receives null if setData was never called.
     */
    override fun dismiss() {
        super.dismiss()
        dismissListener?.invoke(data)
    }

    /**
     * With no data the method returns early and the views keep their layout defaults. Otherwise it
     * compares today's date, formatted as yyyyMMdd, with data.date as text, so the two match only
     * when date holds the same eight digits.
     */
    private fun refreshView() {
        val todayStr = DateUtils.millisecondToDate(System.currentTimeMillis(), "yyyyMMdd")
        if (data == null) {
            return
        }
        val dialogTitle: String
        if (todayStr == data?.date.toString()) {
            dialogTitle = "打卡成功"
        } else {
            dialogTitle = "补卡成功"
        }
        rewardList.clear()
        // Example: rewards of types 0, 2 and 3, each with an image, leave only the type 2 item. On
        // today's date that non-empty list selects the business-reward layout.
        if (data?.reward != null) {
            for (item in data?.reward!!) {
                if (!TextUtils.isEmpty(item.reward_img)) {
                    if (item?.reward_type != 0 && item?.reward_type != 3) {
                        rewardList.add(item)
                    }
                }
            }
        }
        // A date other than today, meaning the second title, clears the list, so a past date
        // always falls back to the plain layout and the second type label.
        val today = todayStr == data?.date.toString()
        if (!today) {
            rewardList.clear()
        }

        val clockType: String
        //是否有运营配置奖励
        val hashBusinessReward = rewardList.isNotEmpty()
        clockType = if (hashBusinessReward) {
            "运营奖励"
        } else {
            "普通奖励"
        }

        // A missing continue_num is reported as an empty string rather than 0.
        pointShow(dialogTitle, clockType, (data?.continue_num ?: "").toString())
        binding.apply {
            feedPlanDialogTitleTv.text = dialogTitle
            val hasExtraCoin = if (today) {
                data?.extra_coin ?: 0
            } else {
                0
            }
            refreshContentView(
                data?.continue_num ?: 0,
                data?.coin_num ?: 0,
                hasExtraCoin,
                hashBusinessReward,
                data?.ticket_num ?: 0,
                rewardList
            )
        }
    }

    fun setData(data: ClockPopupResp) {
        this.data = data
    }

    private fun setClickListener() {
        binding.apply {
            dialogExit.onceClick {
                this@ClockRewardDialog.dismiss()
            }
            // Only this button sends a click event; the exit button just dismisses.
            rewardDialogBtn.onceClick {
                this@ClockRewardDialog.dismiss()
                btnCLickTrack("开心收下")
            }
        }
    }

    private fun pointShow(title: String, type: String, days: String) {
        if (data != null) {
            StatisticsHelper
                .getHelper()
                .customEventTrack(
                    "clockPopupView",
                    "",
                    hashMapOf("popup_id" to title, "type" to type, "days" to days)
                )
        }
    }

    private fun btnCLickTrack(btnName: String) {
        StatisticsHelper.getHelper()
            .customEventTrack("clockPopupClick", "", hashMapOf("button_name" to btnName))
    }

    /**
     * Builds the styled texts and switches between two layouts. When hashBusinessReward is true,
     * the reward list, the coin row and a small ticket row are shown. When it is false, the totals
     * image and totals layout are shown with their own ticket row.
     */
    private fun refreshContentView(
        dayNum: Int,
        coinNum: Int,
        extNum: Int,
        hashBusinessReward: Boolean,
        ticketNum: Int,
        rewardDataList: MutableList<ClockRewardBean>
    ) {
        val builder = SpannableHelper.builder()
        var spannableScr: CharSequence = ""
        // The extra line needs both a positive streak and positive extra coins. Example: dayNum 5
        // with extNum 0 leaves spannableScr empty.
        if (dayNum > 0 && extNum > 0) {
            builder.appendStr("连续打卡" + dayNum + "天，额外获得  ")
            builder.setTypeFace(Typeface.BOLD)
            builder.setForegroundColor(Color.parseColor("#845441"))

            kotlin.run {
                // The coin icon is bounded to a dp_15 square and attached with setCommonSpan right
                // after a one-space append.
                val icon = context.resources.getDrawable(R.mipmap.flow_icon_coin, null)
                val iconSize = context.resources.getDimensionPixelSize(R.dimen.dp_15)

                if (icon != null) {
                    icon.setBounds(0, 0, iconSize, iconSize)
                    val imageSpan = ImageSpan(icon, ImageSpan.ALIGN_BASELINE)
                    builder.appendStr(" ")
                    builder.setCommonSpan(imageSpan)
                }
            }

            builder.appendStr(extNum.toString())
            builder.setTypeFace(Typeface.BOLD)
            builder.setForegroundColor(Color.parseColor("#F08E0E"))

            spannableScr = builder.build()
        }

        // extraRewardTv is only ever made visible here; when no text was built it keeps its
        // existing visibility.
        if (!TextUtils.isEmpty(spannableScr)) {
            binding.extraRewardTv.visibility = View.VISIBLE
            binding.extraRewardTv.text = spannableScr
        }

        val coinNumStr =
            SpannableHelper.builder().appendStr(coinNum.toString()).setTypeFace(Typeface.BOLD)
                .setForegroundColor(Color.parseColor("#F08E0E")).build()
        val ticketNumStr =
            SpannableHelper.builder().appendStr(ticketNum.toString()).setTypeFace(Typeface.BOLD)
                .setForegroundColor(Color.parseColor("#F08E0E")).build()

        // With ticketNum 0, whichever ticket row belongs to the chosen layout is hidden.
        val hasTicket: Boolean = ticketNum > 0
        binding.apply {
            rewardGoodsLay.visibility = if (hashBusinessReward) View.VISIBLE else View.GONE

            rewardTotoIv.visibility = if (hashBusinessReward) View.GONE else View.VISIBLE

            coinLayOfReward.visibility = if (hashBusinessReward) View.VISIBLE else View.GONE

            feedRewardTotalLay.visibility = if (hashBusinessReward) View.GONE else View.VISIBLE

            ticketSmallLay.visibility = if (hashBusinessReward && hasTicket) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (hashBusinessReward) {
                rewardTicketNumTvSmall.text = ticketNumStr
                rewardTotalNumTv.text = coinNumStr
                rewardListView.setRewardData(rewardDataList)
            } else {
                // 奖券
                ticketTotalLay.visibility = if (hasTicket) View.VISIBLE else View.GONE
                feedRewardTicketNumTv.text = ticketNumStr
                // 金币
                feedRewardFoodNumTv.text = coinNumStr
            }
        }
    }
}
