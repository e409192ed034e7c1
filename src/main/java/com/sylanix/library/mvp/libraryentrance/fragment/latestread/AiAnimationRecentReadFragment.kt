/*
 * Specializes the AI animation book grid for recently read items: it shows the top bar, hides the
 * read-only checkbox, and sets its own empty-state tips, text color and icon after the base setup.
 * It adds analytics to the base VIP dialog, sending a display event each time the dialog is shown
 * and a click event naming the button chosen. Its dialog listener either sends guests to login in
 * common mode or opens the payment route through goAppStore, using the isAIAnim flag stored by the
 * last showVipDialog call.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.library.R

class AiAnimationRecentReadFragment : BaseAIAnimationFragment() {

    override fun showVipDialog(title: String, content: String, context: Context, isAIAnim: Boolean) {
        super.showVipDialog(title, content, context, isAIAnim)
        StatisticsHelper.getHelper().customEventTrack("libraryAilessonbuyVipShow","伴读开通SVIP弹窗显示",mutableMapOf())
    }

    /**
     * Runs after the base initView, so the empty-state tips set here replace the base class's
     * text.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.rvTopLay.visibility = View.VISIBLE
        binding.cbReadOnly.visibility = View.GONE
        binding.noDataView.tips = getString(R.string.library_recent_no_data_tips)
        binding.noDataView.tipsTextView.setTextColor(Color.parseColor("#E5BB816E"))
        binding.noDataView.icRes = R.mipmap.library_recent_read_no_data_icon
    }

    override fun onVipDialogListener(): VipDialogV2.OnDialogListener {
        return object : VipDialogV2.OnDialogListener {
            override fun onCloseClick(dialog: Dialog) {
                reportVip("关闭")
            }

            override fun onLeftBtnClick(dialog: Dialog, title: String) {
                RouteDelegate.login().withString("mode", "common").jump()
                reportVip("去登录")
            }

            override fun onRightBtnClick(dialog: Dialog, title: String) {
                goAppStore(isAIAnim)
                reportVip("开通SVIP")
            }
        }
    }

    private fun reportVip(btnName: String) {
        StatisticsHelper.getHelper().customEventTrack("libraryAilessonbuyVipClick ","伴读开通SVIP弹窗点击",mutableMapOf("button_name" to btnName))
    }
}
