/*
 * Shows a full-screen dialog that reports the result of locating the user's city. It has four
 * states: loading, with an animated relocating text; failure; city unchanged; and city changed,
 * which offers to save. The caller opens it with showDialog(true) and later calls flushCity with a
 * lookup result or showLocationFail. Both of these set newAreaName, which the right button
 * compares with initArea to decide whether the user saved a change. When the dialog closes, the
 * animation stops and the listener gets update(newAreaName) after a saved change or close()
 * otherwise, followed by stopBgAudio in both cases.
 */
package com.sylanix.usercenter.new_version.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.usercenter.R
import com.sylanix.usercenter.databinding.DialogGeographicalLocationBinding
import com.sylanix.usercenter.new_version.sharev2.ChangeLocationEntry

/**
 * 地理位置弹框
 */
class GeographicalLocationDialog(context: Context, var initArea:ChangeLocationEntry? = null) : Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Assigned in onCreate, which runs on the first show. flushCity and showLocationFail read it,
     * so they must only be called after the dialog has been shown.
     */
    private lateinit var binding: DialogGeographicalLocationBinding
    var locationDialogListener: LocationDialogListener? = null
    /**
     * The latest located city. It stays null until flushCity receives a non-null entry, and
     * showLocationFail clears it again.
     */
    private var newAreaName:ChangeLocationEntry? = null

    /**
     * Drives the loading animation on the main thread. index counts ticks and text holds the dots
     * built so far.
     */
    private var handler = Handler(Looper.getMainLooper())
    private var updateInterval: Long = 500
    private var index = 0
    private val text = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.displayFullScreen()
        binding = DialogGeographicalLocationBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.run {
            tvLeft.onceClick {
                addClickPoint("取消")
                dismiss()
            }
            tvRight.onceClick {
                // With no new city (still locating, or locating failed) nothing has changed.
                // isChangeArea is set only when a new city's id differs from the initial one.
                if (newAreaName != null && newAreaName?.area_id != initArea?.area_id) {
                    // Read by the dismiss listener. That listener runs after dismiss(), so the
                    // flag must be set before that call.
                    isChangeArea = true
                    addClickPoint("保存")
                }else{
                    addClickPoint("知道了")
                }
                dismiss()
            }
            tvChooseArea.onceClick {
                locationDialogListener?.showChooseAreaDialog()
            }
        }

        // Runs for every way the dialog closes, including back presses. In those cases
        // isChangeArea stays false, so the listener gets close().
        setOnDismissListener {
            stopLoadingPositionAnimation()
            if (isChangeArea) {
                locationDialogListener?.update(newAreaName)
            }else{
                locationDialogListener?.close()
            }
            locationDialogListener?.stopBgAudio()
        }
    }

    /**
     * 更新城市
     */
    fun flushCity(areaLocation: ChangeLocationEntry?) {
        binding.run {
            tvMyCity.apply {
                // A null result changes nothing, so newAreaName and the visible state stay as they
                // were.
                areaLocation?.let {areaEntry->
                    newAreaName = areaEntry
                    // If both ids are null, this counts as unchanged. If only initArea is null and
                    // the new id is not null, it counts as a change.
                    if (areaEntry.area_id == initArea?.area_id) {
                        showPositioningNoChangeView()
                        locationDialogListener?.stopBgAudio()
                    }else {
                        showChangeAreaView()
                        locationDialogListener?.playBgAudio()
                    }
                    // Inside tvMyCity.apply, so this sets that view's text. A missing area_name
                    // falls back to a fixed placeholder name.
                    text = areaEntry.area_name ?: "火星"
                }
            }
        }
    }

    private var isChangeArea = false
    override fun show() {
        super.show()
        // Reset after super.show so each showing starts without a saved change.
        isChangeArea = false
    }

    /**
     * 定位失败
     */
    fun showLocationFail(){
        // A city found by an earlier lookup is no longer the new city.
        newAreaName = null
        showPositioningFailView()
    }

    /**
     * 显示弹框
     */
    fun showDialog(showLoading: Boolean? = false) {
        show()
        // Only an explicit true starts the loading state. false or null shows the dialog without
        // switching groups or starting the animation.
        if (showLoading == true) {
            startAreaPositioning()
            StatisticsHelper.getHelper().customEventTrack("userCityPositionPopView",
                "用户城市定位弹窗显示", emptyMap())
        }
    }

    private fun startLoadingPositionAnimation(){
        index = 0
        // Removing first keeps repeated starts from queueing two copies of the task, which would
        // tick twice as fast.
        handler.removeCallbacks(updateTask)
        handler.postDelayed(updateTask, updateInterval)
    }

    private fun stopLoadingPositionAnimation(){
        handler.removeCallbacks(updateTask)
    }

    private var updateTask: Runnable = object : Runnable {
        override fun run() {
            // Index 0 resets to the base text with one dot, 1 and 2 add a dot each, and 3 resets
            // again. The text cycles through one to three dots, one step every 500 ms.
            if (index % 3 == 0) {
                text.clear()
                text.append("重新定位中.")
            } else {
                text.append(".")
            }
            index++
            binding.run {
                tvAgainPositioning.text = text.toString()
            }
            // The task reposts itself and keeps running until the dismiss listener removes it.
            handler.postDelayed(this, updateInterval)
        }
    }

    private fun startAreaPositioning(){
        binding.run {
            groupLocationLoading.isVisible = true
            groupCityView.isVisible = false
            groupCityUnchanged.isVisible = false
            startLoadingPositionAnimation()
        }
    }

    private fun showPositioningFailView(){
        binding.run {
            groupLocationLoading.isVisible = false
            groupCityView.isVisible = false
            groupCityUnchanged.isVisible = true
            tvCityDesc.text = "啊哦，定位获取失败了~"
            tvRight.text = "知道了"
        }
    }

    private fun showPositioningNoChangeView(){
        binding.run {
            groupLocationLoading.isVisible = false
            groupCityView.isVisible = false
            groupCityUnchanged.isVisible = true
            tvCityDesc.text = "你的城市没有变化哦~"
            tvRight.text = "知道了"
        }
    }

    private fun showChangeAreaView(){
        binding.run {
            groupLocationLoading.isVisible = false
            groupCityView.isVisible = true
            // In the changed state both groups are visible, because tvCityDesc, the description
            // line, is shown together with the city view.
            groupCityUnchanged.isVisible = true
            tvCityDesc.text = "你目前处于"
            tvRight.text = "保存"
        }
    }

    private fun addClickPoint(btnName: String) {
        val map = mutableMapOf<String, String>()
        map["button_name"] = btnName
        // Uses the same condition as the right button, so the reported status matches the branch
        // that was taken.
        map["paper_status"] = if (newAreaName != null && newAreaName?.area_id != initArea?.area_id) "定位有变化" else "定位无变化"
        StatisticsHelper.getHelper().customEventTrack("userCityPositionPopClick", "用户城市定位弹窗点击", map);
    }

    interface LocationDialogListener {
        fun showChooseAreaDialog()

        fun update(newArea: ChangeLocationEntry?)

        fun close()
        fun stopBgAudio()
        fun playBgAudio()
    }
}
