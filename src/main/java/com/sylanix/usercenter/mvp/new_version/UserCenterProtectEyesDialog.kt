/*
 * Shows an eye-protection settings panel as a full-screen overlay added straight onto the
 * activity's decor view rather than as a system dialog. show inflates the data-bound layout, wires
 * its controls in onViewCreated and then attaches it, while dismiss removes it from that same
 * decor view. The switch and button handlers write settings through DataManager and drive
 * RestReminderHelper and EyeProtectHelper. They also send a statistics event for each user change.
 * selectRestTime is the one path that clears and sets the 1/2/3 rest-time selection, stores it and
 * starts the reminder.
 */
package com.sylanix.usercenter.mvp.new_version

import android.app.Activity
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.eyeprotect.EyeProtectHelper
import com.sylanix.businesslib.restreminder.RestReminderHelper
import com.sylanix.ktx.extension.getColorFromResource
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.UcProtectEyesDlgBinding

class UserCenterProtectEyesDialog {

    /**
     * Kept so that dismiss, getString and the blue-light handler can reach the host after show
     * returns; it stays null until show is called.
     */
    private var activity: Activity? = null

    private var rootView: View? = null
    private var binding: UcProtectEyesDlgBinding? = null


    fun show(act: Activity) {
        this.activity = act
        // Assumes the decor view's root is a FrameLayout, so the cast throws if it is not.
        val rootView = act.window.decorView.rootView as FrameLayout
        val layoutInflater = act.layoutInflater
        this.rootView = onCreateView(layoutInflater, rootView)
        if (null != this.rootView) {
            // Initial states and listeners are set up before the view is attached.
            onViewCreated()
        }
        rootView.addView(this.rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.rootView?.setBackgroundColor(getColorFromResource(R.color.half_tran))
        // This empty listener consumes taps on the dimmed background so they never reach the views
        // underneath, and tapping outside the panel does not close it.
        this.rootView?.setOnClickListener {

        }
    }

    private fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.uc_protect_eyes_dlg, container, false)
        return binding?.root
    }

    /**
     * Removes the view from the same decor view it was added to, but leaves the activity, rootView
     * and binding fields set.
     */
    private fun dismiss() {
        if (rootView != null) {
            (activity?.window?.decorView?.rootView as FrameLayout).removeView(rootView)
        }
    }

    private fun onViewCreated() {
        binding?.run {
            ucProtectEyesClose.setOnClickListener {
                dismiss()
            }

            ucProtectEyesRest15.setOnClickListener {
                selectRestTime(it, 1, true)
            }
            ucProtectEyesRest30.setOnClickListener {
                selectRestTime(it, 2, true)
            }
            ucProtectEyesRest45.setOnClickListener {
                selectRestTime(it, 3, true)
            }
            // ======== 休息提醒设置 =========
            ucProtectEyesRestSwitch.isChecked = DataManager.isRest()
            // The rest-time options are enabled only while the rest switch is on.
            setProtectEysItemEnableStatus(DataManager.isRest())
            if (ucProtectEyesRestSwitch.isChecked) {
                val time = DataManager.isCheckoutRestTime()
                val checkoutView = when (time) {
                    1 -> ucProtectEyesRest15
                    2 -> ucProtectEyesRest30
                    3 -> ucProtectEyesRest45
                    else -> null
                }
                // Passing fromUser as false means restoring the saved choice sends no statistics
                // event, though selectRestTime still stores it and starts the reminder. For
                // example, a saved value of 2 selects ucProtectEyesRest30 and starts
                // Duration.THIRTY.
                selectRestTime(checkoutView, DataManager.isCheckoutRestTime(), false)
            }
            ucProtectEyesRestSwitch.setOnCheckedChangeListener { _, b ->
                DataManager.setRest(b)
                setProtectEysItemEnableStatus(b)
                // Turning the switch off stops the reminder and passes a null index, so
                // selectRestTime only clears the selection. Turning it on resets the reminder and
                // re-selects the saved time, which starts it again.
                val lastTime: Int? = if (!b) {
                    RestReminderHelper.stop()
                    null
                } else {
                    val time = DataManager.isCheckoutRestTime()
                    RestReminderHelper.reset()
                    time
                }
                val view = when (lastTime) {
                    1 -> ucProtectEyesRest15
                    2 -> ucProtectEyesRest30
                    3 -> ucProtectEyesRest45
                    else -> null
                }
                selectRestTime(view, lastTime, false)
                StatisticsHelper.getHelper().customEventTrack("userCenterSetRestReminderSwitch", "个人中心设置休息提醒开关", mapOf("button_name" to if (b) "开" else "关"))
            }
            ucBlueLightSwitch.isChecked = DataManager.isBulueLight()
            ucBlueLightSwitch.setOnCheckedChangeListener { _, b ->
                DataManager.setBulueLight(b)
                EyeProtectHelper.controlLayer(activity)
                StatisticsHelper.getHelper().customEventTrack("userCenterSetEyeCareBlueSwitch", "个人中心设置蓝光弱化开关", mapOf("button_name" to if (b) "开" else "关"))
            }
            // This switch is the inverse of the silent flag, so checked means sound is on.
            ucMusic.isChecked = !DataManager.isSilent()
            ucMusic.setOnCheckedChangeListener { _, b ->
                DataManager.setSlient(!b)
                StatisticsHelper.getHelper().customEventTrack("userCenterSetSoundSwitch", "个人中心设置音效音乐开关", mapOf("button_name" to if (b) "开" else "关"))
            }
            ucProtectEyesViewCast.setOnClickListener {
                RouteDelegate.webView("https://static.h5.example/app_h5/explain/big_screen.html", "投电视").jump()
                StatisticsHelper.getHelper().customEventTrack("userCenterSetCastScreenClick", "个人中心设置投屏教程点击", null)
            }
            // The link text is built with Html.fromHtml, and the tap itself is handled by the
            // click listener set above.
            ucProtectEyesViewCast.text = Html.fromHtml("<a href='#' style=\"color:#FFFECDFD\">" + getString(R.string.uc_cast_doc) + "</a>")
            ucProtectEyesViewCast.setLinkTextColor(Color.parseColor("#FFFECDFD"))
        }
    }

    /**
     * Depends on the activity set in show and returns null before that.
     */
    private fun getString(res: Int) = activity?.getString(res)

    /**
     * 设置item enable状态
     */
    private fun setProtectEysItemEnableStatus(enable: Boolean) {
        // The same enable flag goes to the three rest options and the time line view.
        binding?.run {
            ucProtectEyesRest15?.isEnabled = enable
            ucProtectEyesRest30?.isEnabled = enable
            ucProtectEyesRest45?.isEnabled = enable
            ucProtectEyesTimeLine?.isEnabled = enable
        }
    }

    /**
     * 选中休息时间
     */
    private fun selectRestTime(v: View?, index: Int?, fromUser: Boolean = false) {

        // All three options are cleared first so that at most one stays selected.
        binding?.run {
            if (ucProtectEyesRest15 != null) ucProtectEyesRest15.isSelected = false
            if (ucProtectEyesRest30 != null) ucProtectEyesRest30.isSelected = false
            if (ucProtectEyesRest45 != null) ucProtectEyesRest45.isSelected = false
        }
        // A null index, which comes from the switch-off path, leaves every option cleared and
        // saves nothing.
        if (index == null) return
        // While the switch is off, a call only clears the selection and neither stores a time nor
        // starts the reminder.
        if (binding?.ucProtectEyesRestSwitch?.isChecked == false) {
            return
        }
        v?.isSelected = true
        val time = index

        //存储
        DataManager.setCheckoutRestTime(time)
        // Any index outside 1–3 falls back to FIFTEEN, but the raw index has still been stored.
        val reminderTime = when (time) {
            1 -> RestReminderHelper.Duration.FIFTEEN
            2 -> RestReminderHelper.Duration.THIRTY
            3 -> RestReminderHelper.Duration.FORTY_FIVE
            else -> RestReminderHelper.Duration.FIFTEEN
        }
        //启动休息提醒
        RestReminderHelper.start(reminderTime)

        // Only user clicks are tracked, and the event name embeds the minutes; for example, index
        // 3 gives userCenterSetRestReminder45mClick.
        if (fromUser) {

            val min = when (time) {
                1 -> 15
                2 -> 30
                3 -> 45
                else -> 15
            }
            StatisticsHelper.getHelper().customEventTrack("userCenterSetRestReminder${min}mClick", "个人中心设置休息提醒${min}分钟点击", null)
        }
    }

}
