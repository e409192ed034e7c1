/*
 * Shows the end-of-book ranking screen by placing one lazily created StudyResultV2RankFragment
 * into fl_container, then scheduling a rating-dialog check. The home button and the system back
 * key both go through one back callback. That callback reads page data from the view model, calls
 * clickPoint on the fragment, finishes, and sends GoHome to the page registered under the data's
 * event key. Each onResume asks SuspendCommonModel for renewal data to show or hide
 * memberRenewView. CustomAdapt scales layouts against an 812 dp design width.
 */
package com.sylanix.library.new_version.sharev2.act

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.sylanix.businesslib.data.SuspendCommonModel
import com.sylanix.businesslib.dialog.ScoreEvaluateDialog
import com.sylanix.businesslib.utils.ScoreEvaluateDataUtils
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityStudyResultV2Binding
import com.sylanix.library.new_version.sharev2.data.BookPageEventType
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.fm.StudyResultV2RankFragment
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.sylanix.library.new_version.sharev2.vm.ResultAndNewRankViewModel
import me.jessyan.autosize.internal.CustomAdapt

class StudyResultV2Activity:UIBaseVBActivity<ActivityStudyResultV2Binding,ResultAndNewRankViewModel>(),CustomAdapt {

    /**
     * Lazy, so addFragment and the back callback work on the same fragment instance.
     */
    private val studyResultV2RankFragment :StudyResultV2RankFragment by lazy {
        StudyResultV2RankFragment()
    }

    /**
     * Scoped to this activity, so every onResume reuses one model.
     */
    private val commonModel: SuspendCommonModel by lazy {
        ViewModelProvider(this)[SuspendCommonModel::class.java]
    }

    private var shareData: SharePageV2Data? = null

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_study_result_v2)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.run {
            initEvent()
            addFragment()
            showStarWindow()
            memberRenewView.pointTag = "绘本结束排行榜"

        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: null hides the view. Non-null data is only bound while the view is
        // not yet visible, so fresh data is skipped until it has been hidden again.
        commonModel.getMemberRenewData {
            if (it ==null){
                binding.memberRenewView.visibility = View.GONE
            }else{
                if (binding.memberRenewView.visibility !=View.VISIBLE){
                    binding.memberRenewView.setMemberViewData(it)
                    binding.memberRenewView.visibility = View.VISIBLE
                }
            }

        }
    }


    private fun initEvent() {
        binding.imgHome.onceClick {
            //返回书籍首页
            onBackPressedDispatcher.onBackPressed()
        }
        // Tied to this activity's lifecycle, so imgHome's dispatch also lands here; the callback
        // acts only when getShareData returns data.
        onBackPressedDispatcher.addCallback(this) {
            getShareData()?.let {
                studyResultV2RankFragment.clickPoint("返回主页",getShareData()?.bookInfo)
                finish()
                it.onPageEventKey?.let { key ->
                        LiveDataEventUtil.getEventPage(key)?.onEvent(BookPageEventType.GoHome)
                }
            }
        }
    }

    /**
     * Copies each non-null sharePageV2Data into savePageData and returns savePageData, so the last
     * seen data is still returned after sharePageV2Data becomes null.
     */
    private fun getShareData(): SharePageV2Data? {
        vm.sharePageV2Data?.let {
            vm.savePageData = it
        }
        return vm.savePageData
    }


    /**
     * Removes the instance before replace, so it is detached from any earlier placement; both
     * transactions commit immediately and may lose state.
     */
    private fun addFragment() {
        supportFragmentManager.beginTransaction()
            .remove(studyResultV2RankFragment)
            .commitNowAllowingStateLoss()
        supportFragmentManager.beginTransaction().replace(
                R.id.fl_container,
                studyResultV2RankFragment
            )
            .commitNowAllowingStateLoss()
    }

    /**
     * 显示评分
     */
    private fun showStarWindow() {
        // The callback is registered on the singleton before the delayed check below, so it is in
        // place when checkIsShowDialog runs.
        ScoreEvaluateDataUtils.getInstance().setShowDialogCallBack{
            // 检查本页面是否正在销毁（是否执行过finish方法）
            if (!isFinishing && !isDestroyed) {
                // 就调用一些更新UI的操作
                ScoreEvaluateDialog(this, "绘本排行榜").show()
            }
        }
        // The check runs 200 ms later on the root view's message queue, not during initView.
        binding.root.postDelayed({
            ScoreEvaluateDataUtils.getInstance().Builder().checkIsShowDialog()
        },200)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
    override fun getSizeInDp(): Float {
        return 812f
    }
    override fun isBaseOnWidth(): Boolean {
        return true
    }




}
