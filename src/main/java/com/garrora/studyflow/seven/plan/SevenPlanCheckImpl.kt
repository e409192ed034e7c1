/*
 * Shows the seven-day plan's dialogs on top of PlanCheckInImpl, keeping one PlanCommonDialog in
 * commonDialog that the show methods reuse or replace. The coin dialog comes first. The success
 * dialog, and the fail dialog by default, are flipped into that same visible dialog instead of
 * opening a new one. A flip turns the dialog's rootView from 0 to 90 degrees, swaps the config
 * when that half ends, then turns it from 270 to 360 degrees so the new content rotates into view.
 * Every dialog reports the button pressed as a PlanClickType through the caller's callback.
 */
package com.garrora.studyflow.seven.plan

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.studyflow.R
import com.garrora.studyflow.plan.viewmodel.PlanCheckInImpl
import com.garrora.studyflow.seven.plan.anim.Rotate3dAnimation
import com.garrora.studyflow.seven.plan.data.PlanClickType
import com.garrora.studyflow.seven.plan.data.SevenShareBean
import com.garrora.studyflow.seven.plan.dialog.CommonDialogConfig
import com.garrora.studyflow.seven.plan.dialog.PlanCommonDialog

class SevenPlanCheckImpl : PlanCheckInImpl(), ISevenPlanCheckIn {

    /**
     * Shared by all show methods. getCommonDialog replaces it when forced, and the flip
     * reconfigures it in place.
     */
    private var commonDialog: PlanCommonDialog? = null
    /**
     * First half of the flip. initAnimation rebuilds it on every flip, so its pivot matches the
     * current view size.
     */
    private var openAnimation: Rotate3dAnimation? = null

    /**
     * 翻转时的深度
     */
    private val depthZ = 700.0f

    /**
     * 翻转用时
     */
    private val duration: Long = 600

    override fun showShareDialog(activity: Activity?,
                                 requestCode: Int,
                                 bookInfoRes: NextBookInfoRes,
                                 leftDays: Int) {
        // Only an AppCompatActivity may open the share screen; for null or any other activity the
        // call returns silently.
        if (activity == null || activity !is AppCompatActivity) {
            return
        }
        // Opens the share route with no transition animation. It passes requestCode, so the result
        // comes back to this activity.
        ARouter.getInstance().build("/study/seven_share")
                .withParcelable("seven_share_data", SevenShareBean().apply {
                    // A null cover or book name is passed on as an empty string.
                    bookCover = bookInfoRes.pictureBookCover ?: ""
                    bookName = bookInfoRes.pictureBookName ?: ""
                    this.leftDays = leftDays
                }).withTransition(0,0).navigation(activity, requestCode)
    }

    override fun showGetCoinsDialog(activity: Activity?, coinsAmount: Int, callback: (PlanClickType) -> Unit) {
        // If a dialog is already visible it is dismissed and a new one is forced. Otherwise a
        // cached hidden dialog is reused.
        var isShowing = false
        if (commonDialog != null && commonDialog != null && commonDialog!!.isShowing) {
            commonDialog?.dismiss()
            isShowing = true
        }
        // Null for a null or finishing activity, in which case nothing is shown.
        getCommonDialog(activity, isShowing)?.apply {
            config(getCoinsDialogConfig(coinsAmount, callback))
            show()
        }
    }

    override fun showContinuousSuccessDialog(activity: Activity?, rewardName: String, callback: (PlanClickType) -> Unit) {
        if (activity == null || activity.isFinishing) {
            return
        }
        // Success only appears by flipping a dialog that is already visible. If none is showing,
        // the call does nothing.
        if (commonDialog?.isShowing == true) {
            rotateCoinsDialog(getContinuousSuccessDialogConfig(rewardName, callback))
        }
    }

    override fun showContinuousFailDialog(activity: Activity?, rotate: Boolean,
                                          type: PlanClickType,
                                          callback: (PlanClickType) -> Unit) {
        if (activity == null || activity.isFinishing) {
            return
        }
        // With rotate false, any visible dialog is closed and a newly created one shows the fail
        // content without animation.
        if (!rotate) {
            commonDialog?.takeIf { it.isShowing }?.dismiss()
            getCommonDialog(activity, true)?.apply {
                if (isShowing) {
                    dismiss()
                }
                config(getContinuousFailDialogConfig(type, callback))
                show()
            }
            return
        }
        // Otherwise the fail content is flipped in, but only if a dialog is visible.
        if (commonDialog?.isShowing == true) {
            rotateCoinsDialog(getContinuousFailDialogConfig(type, callback))
        }
    }

    private fun getCoinsDialogConfig(coinsAmount: Int, callback: (PlanClickType) -> Unit): CommonDialogConfig {
        return CommonDialogConfig().apply {
            topRes = R.mipmap.seven_plan_coin_dialog_top
            confirmText = AppContext.get().getString(R.string.flow_seven_happy_get)
            // coinsAmount fills the format argument of the congratulations string.
            content = AppContext.get().getString(R.string.flow_seven_congratulations_coins, coinsAmount)
            closeCallback = {
                callback(PlanClickType.COIN_CLOSE)
            }
            confirmCallback = {
                callback(PlanClickType.COIN_ACCEPT)
            }
        }
    }

    private fun getContinuousSuccessDialogConfig(rewardName: String, callback: (PlanClickType) -> Unit): CommonDialogConfig {
        return CommonDialogConfig().apply {
            title = SpannableString(AppContext.get().getString(R.string.flow_seven_continuous_success_title)).apply {
                // Sets characters 5 to 8 of the title to 26 dp. The title string needs at least 9
                // characters, or setSpan throws.
                setSpan(AbsoluteSizeSpan(26, true), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            content = rewardName
            backgroundRes = R.mipmap.uc_buy_vip_bg
            topRes = R.mipmap.uc_buy_vip_header
            topFlowerRes = R.mipmap.uc_buy_vip_flower_bg
            rightResId = R.mipmap.uc_buy_vip_character
            confirmText = AppContext.get().getString(R.string.flow_seven_happy_get)
            closeCallback = {
                callback(PlanClickType.PRIZE_CLOSE)
            }
            confirmCallback = {
                callback(PlanClickType.PRIZE_ACCEPT)
            }
        }
    }

    private fun getContinuousFailDialogConfig(type: PlanClickType, callback: (PlanClickType) -> Unit): CommonDialogConfig {
        return CommonDialogConfig().apply {
            leftResId = R.mipmap.left_icon
            title = AppContext.get().getString(R.string.flow_seven_continuous_failed_title)
            // PRIZE_CHECK_IN selects the tips2 text and the check-in button. Any other type
            // selects the re-check-in wording.
            content = if (type==PlanClickType.PRIZE_CHECK_IN) AppContext.get().getString(R.string.flow_seven_continuous_failed_tips2)
             else AppContext.get().getString(R.string.flow_seven_continuous_failed_tips)
            topRes = R.mipmap.top_lock
            confirmText = if (type==PlanClickType.PRIZE_CHECK_IN) AppContext.get().getString(R.string.flow_seven_check_in)
            else AppContext.get().getString(R.string.flow_seven_re_check_in)
            closeCallback = {
                callback(PlanClickType.PRIZE_CLOSE)
            }
            // Confirm passes the given type back, so the caller learns which action was offered.
            // Close always reports PRIZE_CLOSE.
            confirmCallback = {
                callback(type)
            }
        }
    }


    private fun rotateCoinsDialog(dialogConfig: CommonDialogConfig) {
        // A null or hidden dialog means there is nothing to flip.
        if (commonDialog == null || (commonDialog != null && !commonDialog!!.isShowing)) {
            return
        }
        commonDialog?.apply {
            // The pivot is the centre of rootView. For example, a 300 by 400 view turns about
            // (150, 200). The same point is passed on so both halves share it.
            rootView?.let { contentView ->
                val cX = contentView.width / 2.0f
                val cY = contentView.height / 2.0f
                initAnimation(cX, cY, object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    // The content is swapped only after the first half ends, while the dialog is
                    // edge-on, so the change is not seen.
                    override fun onAnimationEnd(animation: Animation?) {
                        startShowNextDialogAnimation(dialogConfig, cX, cY, contentView)
                    }
                })
                contentView.startAnimation(openAnimation)
            }
        }
    }

    private fun initAnimation(cX: Float,
                              cY: Float,
                              animationListener: Animation.AnimationListener) {
        // Turns from 0 to 90 degrees, speeding up, over duration milliseconds at depth depthZ.
        // fillAfter keeps the view edge-on until the second half starts.
        openAnimation = Rotate3dAnimation(0.0f, 90.0f, cX, cY, depthZ, true).apply {
            duration = this@SevenPlanCheckImpl.duration
            fillAfter = true
            interpolator = AccelerateInterpolator()
            setAnimationListener(animationListener)
        }
    }

    /**
     * Returns the cached dialog, or creates a new one when none exists or forceCreate is true.
     * Returns null for a null or finishing activity.
     */
    private fun getCommonDialog(activity: Activity?, forceCreate: Boolean = false): PlanCommonDialog? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        if (commonDialog == null || forceCreate) {
            commonDialog = PlanCommonDialog(activity)
        }
        return commonDialog
    }

    private fun startShowNextDialogAnimation(dialogConfig: CommonDialogConfig, cX: Float, cY: Float, contentView: View) {
        commonDialog?.apply {
            // Checks isShowing again because the dialog may have been closed during the 600 ms
            // first half.
            if (commonDialog != null && commonDialog!!.isShowing) {
                config(dialogConfig)
                // Starts edge-on from the far side and slows to flat at 360 degrees. The whole
                // flip takes 2 x 600 ms.
                Rotate3dAnimation(270.0f, 360.0f, cX, cY, depthZ, false).apply {
                    duration = this@SevenPlanCheckImpl.duration
                    fillAfter = true
                    interpolator = DecelerateInterpolator()
                    contentView.startAnimation(this)
                }

            }
        }
    }

}
