/*
 * Shows the book ranking fragment in a container and plays a reward animation when the view model
 * reports one. initView adds the fragment, wires the back button and the animation view's
 * callbacks, and then observes lastWeeksTitle before it requests the award. The animation view
 * reports whether its share button is visible through a callback. The close callback reads that
 * flag to choose which tracking event to send, and then resets it. After a successful result for
 * request 1004, the view model's pending readBookDetails is passed to actionAfterDownload.
 */
package com.sylanix.library.new_version.sharev2.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityStudyResultV2Binding
import com.sylanix.library.new_version.sharev2.data.req.RankGiveBookAwardReq
import com.sylanix.library.new_version.sharev2.fm.BookRankV2Fragment
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.sylanix.library.new_version.sharev2.vm.ResultAndNewRankViewModel
import me.jessyan.autosize.internal.CustomAdapt

class BookWorlkRankV2Activity :
    UIBaseVBActivity<ActivityStudyResultV2Binding, ResultAndNewRankViewModel>(), CustomAdapt {

    /**
     * This is created on first access, and addFragment and the back handler share the same
     * instance.
     */
    private val bookRankFragment: BookRankV2Fragment by lazy {
        BookRankV2Fragment()
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_study_result_v2)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        addFragment()
        initEvent()
        rankGiveBookAward()
    }

    private fun rankGiveBookAward() {
        vm.lastWeeksTitle.observe(
            this,
            Observer { rankGiveBookAwardResp ->
                rankGiveBookAwardResp?.let {
                    // A null need_toast counts as false, so no animation is shown.
                    if (it.need_toast == true) {
                        // 展示animationview
                        binding.icAnim.showAnimView(rankGiveBookAwardResp) {
                            binding.icAnim.gone()
                        }
                    }
                }
            }
        )
        // When there is no user info or member_id, the request is still sent with 0.
        vm.rankGiveBookAward(RankGiveBookAwardReq(DataManager.getUserInfo()?.member_id ?: 0))
    }

    private var isShareBtnVisible = false

    /**
     * 初始化事件
     */
    private fun initEvent() {
        binding.imgHome.gone()
        binding.imgBack.visible()
        binding.imgBack.setImageResource(R.mipmap.lib_uikit_ic_back_v5_ab)
        // Stores the last visibility the animation view reported, which is read when the view is
        // closed.
        binding.icAnim.onShareBtnVisible = {
            isShareBtnVisible = it
        }
        binding.icAnim.onCloseView = {
            binding.icAnim.gone()
            if (isShareBtnVisible) {
                ShareV2PointHelper.addPoint(
                    ShareV2PointHelper.event_bookRankinglistrewardPopClickshare,
                    "绘本馆奖励弹窗分享渠道-",
                    "关闭"
                )
            } else {
                ShareV2PointHelper.addPoint(
                    ShareV2PointHelper.event_bookRankinglistrewardPopClick,
                    "绘本馆奖励弹窗点击",
                    "关闭"
                )
            }
            isShareBtnVisible = false
        }
        binding.imgBack.onceClick {
            bookRankFragment.clickPoint("返回")
            finish()
        }
    }

    /**
     * 添加fragment
     */
    private fun addFragment() {
        // Removing the fragment first detaches any attached copy of this instance before replace
        // puts it into fl_container, and both commits run synchronously.
        val bookRankFragment = bookRankFragment
        supportFragmentManager.beginTransaction()
            .remove(bookRankFragment)
            .commitNowAllowingStateLoss()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, bookRankFragment)
            .commitNowAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // actionAfterDownload reruns only after a successful return for request code 1004, and
        // only when readBookDetails is set.
        if (1004 == requestCode && Activity.RESULT_OK == resultCode) {
            vm.readBookDetails?.let { vm.actionAfterDownload.invoke(it) }
        }
    }

    /**
     * Because isBaseOnWidth returns true, AutoSize scales this screen as if its width were 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
