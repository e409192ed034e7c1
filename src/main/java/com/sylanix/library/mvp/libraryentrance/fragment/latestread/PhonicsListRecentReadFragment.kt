/*
 * Shows the phonics books the user read most recently, reusing BasePhonicsListFragment and
 * changing only the data request, the empty-state look and the VIP-dialog handling. The list is
 * loaded through phonicsModel.getPhonicsBookByLatest. When the base class shows the VIP dialog, a
 * show event is tracked. The listener returned for a given book tracks clicks with that book id.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.latestread

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadBookBinding
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

class PhonicsListRecentReadFragment : BasePhonicsListFragment() {

    override fun requestResultData() {
        phonicsModel.getPhonicsBookByLatest()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs after the base setup, so these visibility and empty-state settings are applied last
        // for this screen.
        super.initView(savedInstanceState)
        binding.rvTopLay.isVisible = true
        binding.cbReadOnly.isVisible = false
        binding.noDataView.tips = getString(R.string.library_recent_no_data_tips)
        binding.noDataView.tipsTextView.setTextColor(Color.parseColor("#E5BB816E"))
        binding.noDataView.icRes = R.mipmap.library_recent_read_no_data_icon
    }

    override fun onVipDialogListener(bookId:String): VipDialogV2.OnDialogListener {
        return object : VipDialogV2.OnDialogListener {
            override fun onCloseClick(dialog: Dialog) {
                reportVip(bookId,"关闭")
            }
            override fun onLeftBtnClick(dialog: Dialog, title: String) {

            }
            override fun onRightBtnClick(dialog: Dialog, title: String) {
                // Opens the pay page through the model first, then records the click.
                phonicsModel.toPhonicsPayPage()
                reportVip(bookId,"开通VIP")
            }
        }
    }

    override fun showVipDialog(bean: PhonicsListBean?) {
        super.showVipDialog(bean)
        StatisticsHelper.getHelper().customEventTrack(
            "libraryPhonicsbuyVipShow",
            "伴读开通SVIP弹窗显示",
            mutableMapOf()
        )
    }


    /**
     * A null bookId is sent as the literal "无", so the book_id key is present in every click
     * event.
     */
    private fun reportVip(bookId: String?, btnName: String) {
        StatisticsHelper.getHelper().customEventTrack(
            "libraryPhonicsbuyVipClick",
            "自然拼读页开通VIP提示点击",
            mapOf(
                "book_id" to "${bookId ?: "无"}",
                "button_name" to btnName
            )
        )
    }
}
