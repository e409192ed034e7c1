/*
 * Shows a feed-plan check-in result popup whose title, image, reward text and up to two buttons
 * are chosen from a LatestFeedClock record. The constructor sets up the window and binding;
 * setFeedPlanDialogData then fills the views, queues buttons through addBtn, and binds them in
 * refreshBtns. Each button click runs its action, logs a click event and closes the dialog.
 * setUnityJumpAction should be called before the first button tap, because the "go look" button
 * reads the action field only when it is tapped.
 */
package com.sylanix.businesslib.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.feedplan.LatestFeedClock
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.imageloader.GlideApp
import com.sylanix.lib.uikit.R
import com.sylanix.lib.uikit.databinding.UikitDialogFeedPlanBinding
import com.sylanix.lib_common.utils.DateUtils
import com.alibaba.android.arouter.launcher.ARouter

class FeedPlanDialog : Dialog {
    private lateinit var vb: UikitDialogFeedPlanBinding
    /**
     * Holds one queued button; clickAction defaults to a no-op lambda.
     */
    class BtnBean {
        var btnName: String? = ""
        var btnIcon: Int = 0
        var clickAction = { }
    }

    constructor(ctx: Context) : super(ctx, R.style.CommonRemindDialog) {
        setWindowParams()
        initView()
    }

    /**
     * Buttons in the order they will be bound: index 0 goes to the first button view, index 1 to
     * the second, and any further entries are never shown.
     */
    private val btnList = ArrayList<BtnBean>()
    private var trackParamPopupId = ""
    private var trackParamType = ""
    private var trackParamDays = ""
    private var trackParamButtonName = ""

    private fun initView() {
        vb = UikitDialogFeedPlanBinding.inflate(layoutInflater)
        setContentView(vb.root)
        vb.dialogExit.onceClick {
            dismiss()
        }
    }

    private fun setWindowParams() {
        window?.setBackgroundDrawableResource(R.color.transparent)
    }

    fun setFeedPlanDialogData(data: LatestFeedClock) {
        // Clearing first keeps repeated calls from stacking buttons from earlier data.
        btnList.clear()
        var describeText: String? = ""
        var describeString = ""
        val reward = data.reward
        if (reward?.reward_profile?.isNotEmpty() == true) {
            describeText = reward.reward_profile
        }
        // Compares today, formatted as yyyyMMdd, with the record's date text, so the record's date
        // must use that same eight-digit form to be treated as today.
        val ifToday =
            DateUtils.millisecondToDate(System.currentTimeMillis(), "yyyyMMdd") ==
                    data.date.toString()
        // The chosen title doubles as the popup_id value sent in the view event.
        trackParamPopupId = if (ifToday) {
            "打卡成功"
        } else {
            "补卡成功"
        }
        vb.feedPlanDialogTitleTv.text = trackParamPopupId
        trackParamDays = data.continue_num.toString()
        vb.feedRewardFoodIconIv.setImageResource(R.mipmap.flow_icon_coin)
        // The standard layout is used when there is no reward, no reward image, reward_type 0 or
        // 3, or total_num is 1; the operator-reward branch is reached only otherwise.
        if (TextUtils.isEmpty(reward?.reward_img) ||
            reward == null || reward.reward_type == 0 || data.total_num == 1 || reward.reward_type == 3) {
            addBtn("去看看", R.mipmap.feed_plan_dialog_btn_bg2) {
                val userInfo = DataManager.getUserInfo()
                if (userInfo != null && userInfo.isGuestLogin) {
                    RouteDelegate.build("/login/loginactivity_new_version").jump()
                } else {
                    // The safe call means a non-guest tap does nothing if no action was set.
                    action?.actionToUnityFeedScen()
                }
            }
            if (data.total_num > 1) {
                vb.feedPlanDialogImg.setImageResource(R.mipmap.feed_plan_toto_happy)
                // Extra grain is the amount beyond the prediction; for example, grain_num 15 and
                // predict_grain_num 10 gives 5, which is shown as "X5".
                val rewardNumBean = data.grain_num - data.predict_grain_num
                if (rewardNumBean > 0) {
                    describeString = ""
                    // The streak prefix is added only for a same-day check-in with a positive
                    // count.
                    if (ifToday && data.continue_num > 0) {
                        //打卡成功
                        describeString += "连续打卡" + data.continue_num + "天，"
                    }
                    describeText = describeString + "额外获得 "
                    vb.feedRewardSmallIcon.setImageResource(R.mipmap.flow_icon_coin)
                    vb.feedRewardSmallIcon.visibility = View.VISIBLE
                    vb.feedRewardNumTv.text = "X$rewardNumBean"
                } else {
                    vb.feedRewardLayout.visibility = View.GONE
                }
                vb.feedRewardTotalLay.visibility = View.VISIBLE
                vb.feedRewardFoodNumTv.text = "X${data.predict_grain_num}"
                addBtn("继续学习", R.mipmap.feed_plan_dialog_btn_bg1) {
                }
                trackParamType = "普通奖励"
            } else {
                // With total_num of 1 or less, only the single "go look" button is queued, so the
                // second button view gets hidden.
                trackParamType = "蛋状态"
                vb.feedPlanDialogImg.setImageResource(R.mipmap.feed_plan_egg)
                describeText = "金蛋好像发生了变化，快去看看吧！"
            }
        } else {
            trackParamType = "运营奖励"
            if (reward.reward_type == 1 || reward.reward_type == 2) {
                addBtn("收下", R.mipmap.feed_plan_dialog_btn_bg1) {}
            } else if (reward.reward_type == 3){
                //无按钮

            } else if (reward.reward_type == 4) {
                addBtn("去使用", R.mipmap.feed_plan_dialog_btn_bg1) {
                    goToStore()
                }
            } else if (reward.reward_type == 5) {
                addBtn("去看看", R.mipmap.feed_plan_dialog_btn_bg1) {
                    goToMovie()
                }
            } else {
                addBtn("开心收下", R.mipmap.feed_plan_dialog_btn_bg1) {}
            }
            val rewardImgUrl = reward.reward_img ?: ""
            GlideApp.with(context).load(rewardImgUrl).into(vb.feedPlanDialogImg)
            // 0x00000000 is fully transparent ARGB.
            vb.feedRewardLayout.delegate.setBackgroundColor(0x00000000)
        }
        vb.feedRewardDescribe.text = describeText
        refreshBtns()

        StatisticsHelper.getHelper().customEventTrack(
            "clockPopupView", "", hashMapOf(
                "popup_id" to trackParamPopupId,
                "type" to trackParamType,
                "days" to trackParamDays
            )
        )
    }

    private fun btnCLickTrack(btnName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "clockPopupClick", "", hashMapOf(
                "button_name" to btnName, ))
    }

    private fun refreshBtns() {
        // With an empty list, the first button view keeps whatever visibility it already had.
        if (btnList.size >= 1) {
            initBtn(vb.feedPlanDialogBtn1, btnList[0])
        }
        if (btnList.size >= 2) {
            initBtn(vb.feedPlanDialogBtn2, btnList[1])
        } else {
            vb.feedPlanDialogBtn2.visibility = View.GONE
        }
    }

    private fun initBtn(button: TextView, btnData: BtnBean) {
        button.visibility = View.VISIBLE
        button.text = btnData.btnName
        button.setBackgroundResource(btnData.btnIcon)
        // The action runs before the click is logged and the dialog is closed, so navigation
        // starts while the dialog is still showing.
        button.onceClick {
            btnData.clickAction()
            val btnName = btnData.btnName
            btnCLickTrack(btnName ?: "")
            dismissThisDialog()
        }
    }

    private fun dismissThisDialog() {
        dismiss()
    }

    private fun goToMovie() {
        ARouter.getInstance()
            .build("/movie/list_new_version")
            .withInt("movie_select_index", 1)
            .navigation()
    }


    fun goToStore() {
        RouteDelegate.payment().jump()
    }

    /**
     * Call order decides placement: the first call fills the first button view.
     */
    fun addBtn(btnName: String, btnIcon: Int, clickAction: () -> Unit) {
        val bean = BtnBean()
        bean.btnName = btnName
        bean.btnIcon = btnIcon
        bean.clickAction = clickAction
        btnList.add(bean)
    }

    interface BtnClickAction {
        fun actionToUnityFeedScen()
    }

    private var action: BtnClickAction? = null

    /**
     * Returns this dialog so the call can be chained after construction.
     */
    fun setUnityJumpAction(action: BtnClickAction?): FeedPlanDialog {
        this.action = action
        return this@FeedPlanDialog
    }

    fun goToUnityFeedPage(actv: Activity) {
    }

}
