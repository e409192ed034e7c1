/*
 * Shows the complete phonics list. Results from getTotalPhonics arrive through phonicsDataLatest
 * and are cached in the filter of the activity-shared LibEntranceVm. Only the filtered content is
 * rendered, and its size is reported back to the vm. Filter changes re-filter the cached data
 * without a new request, and the VIP dialog's display and button clicks are tracked as statistics
 * events.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.total

import android.app.Dialog
import androidx.lifecycle.ViewModelProvider
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.BasePhonicsListFragment
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean

class PhonicsListTotalFragment : BasePhonicsListFragment() {

    /**
     * Because it is scoped to the activity, the filter state and content counts are shared with
     * other fragments of the same activity.
     */
    val vm by lazy { ViewModelProvider(requireActivity())[LibEntranceVm::class.java] }

    override fun requestResultData() = phonicsModel.getTotalPhonics()

    /**
     * A null type applies to every list. Only null or Phonics reapplies the filter here, and it
     * does so on already cached data.
     */
    override fun onFilterChangeAndRefresh(type: PictureBookType?) {
        if (type == null || type == PictureBookType.Phonics)
            onPhonicsDataReady(vm.phonicsFilter.getFilterContent())
    }

    override fun observeData() {
        super.observeData()
        phonicsModel.phonicsDataLatest.observe(viewLifecycleOwner) {
            // Each new result replaces the cache, with a null list stored as empty, so later
            // filter changes work on the latest data.
            vm.phonicsFilter.cacheData(it?.list ?: emptyList())
            onPhonicsDataReady(vm.phonicsFilter.getFilterContent())
        }
    }

    override fun onPhonicsDataReady(data: List<PhonicsListBean>) {
        super.onPhonicsDataReady(data)
        // This reports the filtered count, not the raw result size.
        vm.onContentNumChange(PictureBookType.Phonics, data.size)
    }

    override fun onVipDialogListener(bookId: String) = object : VipDialogV2.OnDialogListener {
        override fun onCloseClick(dialog: Dialog) {
            reportVip(bookId, "关闭")
        }

        override fun onRightBtnClick(dialog: Dialog, title: String) {
            phonicsModel.toPhonicsPayPage()
            reportVip(bookId, "开通VIP")
        }

        // The left button is neither handled nor tracked.
        override fun onLeftBtnClick(dialog: Dialog, title: String) {}
    }

    override fun showVipDialog(bean: PhonicsListBean?) {
        super.showVipDialog(bean)
        StatisticsHelper.getHelper().customEventTrack("libraryPhonicsbuyVipShow", "伴读开通SVIP弹窗显示", mutableMapOf())
    }

    private fun reportVip(bookId: String?, btnName: String) {
        // A null book id is tracked with a placeholder value rather than omitted.
        val id = bookId ?: "无"
        StatisticsHelper.getHelper().customEventTrack(
            "libraryPhonicsbuyVipClick",
            "自然拼读页开通VIP提示点击",
            mapOf("book_id" to id, "button_name" to btnName)
        )
    }
}
