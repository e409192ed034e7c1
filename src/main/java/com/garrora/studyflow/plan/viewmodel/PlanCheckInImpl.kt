/*
 * Shows the buy-repair and VIP dialogs for plan check-in. Each dialog is built on its first call
 * with a non-null activity, bound to that activity, and reused afterwards; a null activity only
 * logs a warning. Before each show, a dialog already on screen is dismissed. The repair dialog
 * also gets a fresh button listener each time, so only the latest callback is reported.
 */
package com.garrora.studyflow.plan.viewmodel

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.view.BuyRepairDialog

open class PlanCheckInImpl constructor() : IPlanCheckIn {
    /**
     * Kept across calls; once set, activities passed in later are not used for this dialog.
     */
    private var mBuyRepairDialog : BuyRepairDialog? = null
    private var mVipDialog : DialogV6? = null

    override fun showBuyRepairDialog(activity: Activity?, callback: (status: Int) -> Unit) {
        if(activity == null){
            LogUtil.w("PlanCheckInImpl showBuyRepairDialog failed, for activity is null.")
            return
        }
        if (mBuyRepairDialog == null) {
            // Falls back to 30 when no plan config is loaded; the score is formatted into the tips
            // string.
            val repairScore = PlanConfigEntity.configInstance?.repair_score ?: 30
            val tips = activity.getString(R.string.flow_repair_not_enough_tips, repairScore)
            val tipsSpan = SpannableString(tips)
            val needTxt = repairScore.toString()
            // Colors from the first occurrence of the score text, covering it plus the next two
            // characters; if the score is absent, the text stays plain.
            val realTxtIndex = tips.indexOf(needTxt)
            if (-1 != realTxtIndex) {
                val span = ForegroundColorSpan(activity.resources.getColor(R.color.color_FF7A00))
                tipsSpan.setSpan(
                    span,
                    realTxtIndex,
                    realTxtIndex + needTxt.length + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            mBuyRepairDialog = BuyRepairDialog(activity, tipsSpan)
        }

        // Dismissing first means show always starts from a closed dialog.
        if (mBuyRepairDialog != null) {
            if (mBuyRepairDialog?.isShowing == true) {
                mBuyRepairDialog?.dismiss()
            }
            // Replaced on each call, so the latest caller's callback receives 0 for the left
            // button and 1 for the right.
            mBuyRepairDialog?.setButtonClickListener(object :
                BuyRepairDialog.OnDialogButtonClickListener {
                override fun onLeftClick() {
                    callback.invoke(0)
                }

                override fun onRightClick() {
                    callback.invoke(1)
                }
            })
            mBuyRepairDialog?.show()
        }
    }

    override fun showVipDialog(activity: Activity?) {
        if(activity == null){
            LogUtil.w("PlanCheckInImpl showVipDialog failed, for activity is null.")
            return
        }
        // Built once with a header image, title, content and a single button.
        if (mVipDialog == null) {
            val builder = DialogV6.Builder()
            // headerConfig配置
            val headerConfig = DialogV6.HeaderConfig()
            headerConfig.topRes = R.mipmap.dialogv6_top_vip
            builder.setHeaderConfig(headerConfig)
            // title配置
            val titleConfig = DialogV6.TitleConfig()
            titleConfig.setText("VIP专享绘本")
            builder.setTitleConfig(titleConfig)

            // content配置
            val contentConfig = DialogV6.ContentConfig()
            contentConfig.setContent("这是会员专享绘本哦~\n开通VIP，畅读2000+绘本")
            builder.setContentConfig(contentConfig)

            // button配置
            val buttonConfig = DialogV6.ButtonConfig()
            buttonConfig.setText("开通VIP")
            buttonConfig.setBackgroundResId(R.mipmap.dialogv6_blue_normal)

            // 按钮配置带回调
            buttonConfig.setClickCallback {
                RouteDelegate.build("/payment/main")
                    .withInt("fromType", 3)
                    .jump()
            }

            builder.setButtons(listOf(buttonConfig))

            mVipDialog = builder.build(activity)
        }
        // Same reset as the repair dialog: a visible instance is dismissed before being shown
        // again.
        if (mVipDialog != null) {
            if (mVipDialog?.isShowing == true) {
                mVipDialog?.dismiss()
            }
            mVipDialog?.show()
        }
    }

}
