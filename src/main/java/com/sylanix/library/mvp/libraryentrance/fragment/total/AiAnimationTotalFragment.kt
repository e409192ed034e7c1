/*
 * Lists all companion-read AI animations. The list is fetched once with
 * companyModel.getAiAnimationTotal. Its observer caches the full list in aiAnimaFilter of the
 * activity-scoped LibEntranceVm, then renders the filtered subset. A later filter change
 * re-renders from that cache without fetching again. Each render reports its item count back to
 * the view model, and VIP dialog shows and button clicks are sent as statistics events.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.total

import android.app.Dialog
import android.content.Context

import androidx.lifecycle.ViewModelProvider

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.dialog.VipDialogV2
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationBean
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.BaseAIAnimationFragment
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm

class AiAnimationTotalFragment: BaseAIAnimationFragment() {

    /**
     * Scoped to the activity, so the filter cache and the counts are shared with other fragments
     * there. The value is created on first use, and requireActivity throws if the fragment is not
     * attached at that moment.
     */
    val vm by lazy {
        ViewModelProvider(requireActivity()).get(LibEntranceVm::class.java)
    }

    override fun onFilterChangeAndRefresh(type: PictureBookType?) {
        // A null type is treated as a change that affects every type. Changes to any other type
        // are ignored here.
        if(type==null||type==PictureBookType.CompanionRead){
            onAiAnimationDataReady(vm.aiAnimaFilter.getFilterContent())
        }
    }

    override fun requestResultData() {
        companyModel.getAiAnimationTotal()

    }

    override fun observeData() {
        companyModel.bookListData.observe(viewLifecycleOwner){
            // A null list is cached as empty, so the filter yields nothing and a count of 0 is
            // reported.
            vm.aiAnimaFilter.cacheData(it.list ?: emptyList())
            onAiAnimationDataReady(vm.aiAnimaFilter.getFilterContent())
        }
    }

    override fun onAiAnimationDataReady(data: List<AiAnimationBean>) {
        super.onAiAnimationDataReady(data)
        // Reports the size of the filtered list, not the cached total: for example, 5 visible
        // items gives onContentNumChange(CompanionRead, 5).
        vm.onContentNumChange(PictureBookType.CompanionRead,data.size)
    }

    override fun onVipDialogListener(): VipDialogV2.OnDialogListener {
        return object : VipDialogV2.OnDialogListener {
            override fun onCloseClick(dialog: Dialog) {
                reportVip("关闭")
            }
            override fun onLeftBtnClick(dialog: Dialog, title: String) {
                RouteDelegate.login().withString("mode","common").jump()
                reportVip("去登录")
            }
            override fun onRightBtnClick(dialog: Dialog, title: String) {
                // Uses the isAIAnim member inherited from the base class, not the parameter passed
                // to showVipDialog.
                goAppStore(isAIAnim)
                reportVip("开通SVIP")
            }
        }
    }

    private fun reportVip(btnName:String){
        //libraryAilessonbuyVipClick（伴读开通SVIP弹窗点击）
        StatisticsHelper.getHelper().customEventTrack(
            "libraryAilessonbuyVipClick",
            "伴读开通SVIP弹窗点击",
            mutableMapOf("button_name" to btnName)
        )
    }

    override fun showVipDialog(title: String, content: String, context: Context, isAIAnim: Boolean) {
        super.showVipDialog(title, content, context, isAIAnim)
        StatisticsHelper.getHelper().customEventTrack(
            "libraryAilessonbuyVipShow",
            "伴读开通SVIP弹窗显示",
            mutableMapOf()
        )
    }
}
