/*
 * Drives the result page shown after a book is read: it shows the best score, a rank list for the
 * book, an entry to the next book, an extended-exercise button and a share button for the user's
 * own work. initView saves the page data into the view model, logs a page view and calls
 * initNextStep, which runs each setup step once in a fixed order. When rank data arrive,
 * initCurrentRankBookWords finds the user's entry by opus_id and member id, passes it to the
 * current list fragment, and then scrolls or plays the on-the-list animation. opus_id is shared
 * state: it is set from the settlement response, used to find the user's rank entry, and used by
 * toShare to tell the user's own work from other works.
 */
package com.sylanix.library.new_version.sharev2.fm

import android.os.Bundle
import android.view.animation.Animation
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.IKtxConfig
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.isVisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentStudyResultV2RankBinding
import com.sylanix.library.databinding.IcBookResultAndRankViewBinding
import com.sylanix.library.new_version.sharev2.callback.RankRegionType
import com.sylanix.library.new_version.sharev2.callback.RankTimeType
import com.sylanix.library.new_version.sharev2.callback.RankListSelect
import com.sylanix.library.new_version.sharev2.data.BookInfoData
import com.sylanix.library.new_version.sharev2.data.BookPageEventType
import com.sylanix.library.new_version.sharev2.data.NextReadBook
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.StudyFlowStartPageType
import com.sylanix.library.new_version.sharev2.data.req.StudyBookSettlementReq
import com.sylanix.library.new_version.sharev2.data.resp.RankWork
import com.sylanix.library.new_version.sharev2.dialog.StudyResultShareV2Dialog
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.example.animtest.AnimLoadUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Desc: 结果页排行榜页面
 */
class StudyResultV2RankFragment : BaseRankV2Fragment<FragmentStudyResultV2RankBinding>() {

    //下一本引导按钮动画
    private var lNextBookAnim: Animation? = null

    //是否该显示上榜的动画
    private var isShowOnTheListAnim = true

    /**
     * Set to true when the share dialog for the user's own work opens, and back to false when that
     * share's completion callback runs.
     */
    private var firstLoad = false


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The copy happens only when sharePageV2Data is non-null, so an existing savePageData is
        // otherwise kept.
        vm.sharePageV2Data?.also {
            vm.savePageData = it
        }
        addPonit(ShareV2PointHelper.event_New2bookStudyEndPageView, "排行榜结束页面访问",pageData.bookInfo)
        initNextStep()
    }

    /**
     * initViewData runs first so that opus_id is already filled from any settlement response
     * before rank data are requested and matched against it.
     */
    override fun initNextStep() {
        super.initNextStep()
        //页面初始化数据
        initViewData()
        //初始化TabLayout
        initTabLayout()
        //请求接口获取数据
        requestRankData()
        //初始化下一本书数据
        initNextBookInfo()
        //初始化是否播放您赢了的声音
        dealPlayYouWinVoice()
        //初始化分享数据
        requestShareInfo()
        //初始化跳转到绘本详情页
        initJumBookDetail()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_study_result_v2_rank
    }

    override fun getFlushDataAlertView(): TextView {
        return binding.tvDataFlushAlert
    }

    override val bindContainer: IcBookResultAndRankViewBinding
        get() = binding.icDataView

    private fun initViewData() {
        LogUtil.i("initOpusId studyBookSettlementResp?.opus_id = ${pageData.studyBookSettlementResp?.opus_id}")
        //初始化opusId
        opus_id = pageData.studyBookSettlementResp?.opus_id
        //展示分数信息
        bindContainer.tvFraction.visible()
        // For example, a maxScore of 95 is shown as "95分".
        bindContainer.tvFraction.text = "${pageData.maxScore}分"
    }

    private fun initJumBookDetail() {
        //初始化拓展值练
        binding.flAdvancedExercises.onceClick {
            pageData?.also { sharePageV2Data ->
                sharePageV2Data.bookInfo?.also { book ->
                    clickPoint("拓展训练")
                    // If the book has no id, 0 is passed as bookId; if pageData has no bookInfo,
                    // the click does nothing.
                    RouteDelegate.build("/library/book_active_new_version").withString("from", "结算页").withInt("bookId", book.id ?: 0).jump()
                }
            }
        }
    }

    /**
     * 下一本绘本数据
     */
    private fun initNextBookInfo() {
        // The observer is bound to the activity's lifecycle, not to the fragment view. The
        // next-book entry is shown only when the page was not opened from book details and the
        // response has an id. Null challengeId, level or id are sent as 0, and the click finishes
        // the activity after sending the event.
        vm.nextBookInfo.observe(requireActivity()) { res ->
            res?.also {
                //若不是从详情页直接进入的结果页 则展示下一本绘本
                if (pageData?.fromPage != FollowReadRankFromEnum.BOOK_DETAILS.value) {
                    //若有下一本绘本
                    if (res.id?.toInt() != null) {
                        //显示下一本书数据 图片和动画
                        binding.flReadNextBook.visible()
                        //下一本数据点击事件
                        binding.flReadNextBook.onceClick {
                            //执行页面回调，传递下一本书数据
                            pageData.onPageEventKey?.also {
                                LiveDataEventUtil.getEventPage(it)?.onEvent(BookPageEventType.NextBookBlock, NextReadBook(challengeId = res.challengeId ?: 0, cid = res.level ?: 0, pictureBookId = res.id ?: 0))
                            }
                            clickPoint("再读一本")
                            //结束页面
                            requireActivity().finish()
                        }
                        res.pictureBookCover?.also {
                            ImageLoaderManager.getInstance().loadRoundedCornersImages(it, R.mipmap.bg_image_default, 8, binding.ivNextBookCover)
                        }
                    }
                } else {
                    //若是从详情页直接进入结果页 则隐藏下一本入口
                    binding.flReadNextBook.gone()
                }

            }
        }
        // The request is sent only when pageData has bookInfo. uid falls back to 0 without user
        // info, and ab_non_vip is always 2. Exceptions thrown while making the call go to the
        // configured exception handler, if one is set.
        runCatching {
            pageData.bookInfo?.apply {
                vm.getNextBookInfo(HashMap<String, Int>().apply {
                    put("uid", DataManager.userInfo?.member_id ?: 0)
                    put("ab_non_vip", 2)
                })
            }
        }.exceptionOrNull()?.also {
            // 在此处理异常
            IKtxConfig.instance.exceptionHandler?.onHandlerException(requireActivity(), it)
        }
    }

    /**
     * Runs at most once per fragment. lNextBookAnim is stored when the animation starts, so later
     * calls skip it, and no animation is loaded while the entry is hidden or the activity is
     * finishing or destroyed.
     */
    override fun dealAnimReadNextBook() {
        if (binding.flReadNextBook.isVisible() && lNextBookAnim == null) {
            activity?.also { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    AnimLoadUtils.loadAnim(activity, R.anim.anim_scale_0_9_to_1_2_to_0_9, binding.flReadNextBook, onAnimationStart = { animation, view, i ->
                        lNextBookAnim = animation
                    })
                }
            }
        }
    }

    /**
     * 请求分享数据
     */
    private fun requestShareInfo() {
        // Each settlement response replaces the one in pageData, refreshes opus_id and rebuilds
        // the share button. A request is made only when no response is stored yet; otherwise the
        // share button is set up at once from the stored data.
        vm.studyBookSettlementData.observe(this) { res ->
            pageData.studyBookSettlementResp = res
            opus_id = pageData.studyBookSettlementResp?.opus_id
            dealShare()
        }
        if (pageData.studyBookSettlementResp == null) {
            runCatching {
                pageData.bookInfo?.apply {
                    vm.studyBookSettlement(
                        StudyBookSettlementReq(
                            book_id = pageData?.bookInfo?.id ?: 0
                        )
                    )
                }
            }.exceptionOrNull()?.also {
                // 在此处理异常
                IKtxConfig.instance.exceptionHandler?.onHandlerException(requireActivity(), it)
            }
        } else {
            dealShare()
        }
    }

    /**
     * 在获取到书籍数据后，处理当前书籍排行榜自己所在的排行数据
     */
    override fun initCurrentRankBookWords() {
        // If the user is not found in rankWorkList, their entry falls back to opus_data from the
        // rank list response, which may also be null.
        super.initCurrentRankBookWords()
        //获取当前自己所在的榜单数据
        mySelfCurrentRankInfo = getMySelfRank()
        LogUtil.i("initMySelfRankBook 1 当前绘本数据信息 :${GsonUtil.GsonString(mySelfCurrentRankInfo)}")
        if (mySelfCurrentRankInfo == null) {
            rankBookListResp?.also {
                mySelfCurrentRankInfo = it.opus_data
            }
        }
        LogUtil.i("initMySelfRankBook 2 当前绘本数据信息 :${GsonUtil.GsonString(mySelfCurrentRankInfo)}")
        // When the user is not on the list, the next-book animation is tried 2000 ms later, once
        // the next-book entry may have become visible.
        if (!isGetOnTheList) {//若未上榜的话需要播放下一本绘本引导动画
            binding.root.postDelayed({
                dealAnimReadNextBook()
            }, 2000)
        }
        //处理我的当前数据信息
        initMySelfCurrentWordsInfo()
        //初始化我的当前排行数据榜单
        getCurrentFragment()?.notifyData(RankListSelect(timeType = rankTimeType, currentRank = mySelfCurrentRankInfo, respData = rankBookListResp), isGetOnTheList)
        //滚动至排行榜对应的条目，如果首页滚动过的话 这里就不需要滚动了
        if (isGetOnTheList && !isShowOnTheListAnim) {
            getCurrentFragment()?.scrollToUserItem(mySelfRankNumIndex)
        }
        // Only the first DAY list that contains the user triggers the animation. The flag is then
        // cleared, so later loads scroll to mySelfRankNumIndex instead.
        if (isShowOnTheListAnim && isGetOnTheList && rankTimeType == RankTimeType.DAY) {
            getCurrentFragment()?.scrollToPosition()
            isShowOnTheListAnim = false
            //播放RANK动画
            showGoOnTheListAnim()
        }
    }

    /**
     * 获取当前用户的排行数据
     */
    private fun getMySelfRank(): RankWork? {
        rankWorkList.forEach {
            // An entry matches only when both opus_id and uid are non-null and equal to this
            // page's. Without user info, the uid is compared to 0. The first match wins.
            val isSameOpusId = it.opus_id != null && it.opus_id == opus_id
            val isSameUid = it.uid != null && it.uid == (DataManager.userInfo?.member_id ?: 0)
            if (isSameUid && isSameOpusId) {
                return it
            }
        }
        return null
    }

    /**
     * 处理排行榜中分享数据
     */
    private fun dealShare() {
        // Nothing changes while there is no settlement response. The button is shown only for a
        // work that has an opus; clicking it stops all audio and shares the user's own entry with
        // rank number -1.
        pageData.studyBookSettlementResp?.also {
            if (it.hasOpus()) {
                bindContainer.icMyRankItem.ivThumbsUpOrShare.visible()
                bindContainer.icMyRankItem.ivThumbsUpOrShare.onceClick {
                    clickPoint("分享")
                    stopPlayAll()
                    toShare(mySelfCurrentRankInfo, -1)
                }
            } else {
                bindContainer.icMyRankItem.ivThumbsUpOrShare.gone()
            }
        }
    }

    private fun dealPlayYouWinVoice() {
        // The sound plays only when the flow started from StudyFlowActivity, 500 ms after setup.
        // Because it runs in lifecycleScope, it is cancelled if the lifecycle ends first.
        if (pageData.startPage == StudyFlowStartPageType.StudyFlowActivity) {
            lifecycleScope.launch {
                delay(500)
                playAudio(R.raw.flow_reward_youwin)
            }
        }
    }

    override fun toShare(rankWorld: RankWork?, rankNum: Int) {
        super.toShare(rankWorld, rankNum)
        //判断是否是当前自己的数据
        //如果是分享的自己当前数据，则需要进行特殊处理
        val pageSharePojo = pageData
        // Only the work settled on this page, matched by opus_id, goes
        // through shareCurrentWork. If that id was null, every share goes to shareOtherWork.
        if (opus_id != null && opus_id == rankWorld?.opus_id) {
            shareCurrentWork(pageSharePojo, rankWorld, rankNum)
        } else {
            //当前不是自己的作品的话 就不需要做额外处理
            shareOtherWork(rankWorld, rankNum)
        }
    }

    /**
     * A callback is registered under a fixed key, and the same key is stored in
     * onShareCompleteCallbackKey. When that callback runs, it reloads the rank data for the
     * current rankTimeType. pageSharePojo is the same object as pageData, so changing startPage
     * also changes the page's own data.
     */
    private fun shareCurrentWork(pageSharePojo: SharePageV2Data, bean: RankWork?, rankNum: Int) {
        firstLoad = true
        LiveDataEventUtil.putMethodCallBack("studyResultV2Rank_share_complete_1", method = {
            firstLoad = false
            requestRankData(rankTimeType)
        })
        pageSharePojo.onShareCompleteCallbackKey = "studyResultV2Rank_share_complete_1"
        resetThumbsUpOrShareActAll()
        pageSharePojo.startPage = StudyFlowStartPageType.StudyResultV2Activity
        // The dialog opens only when the hosting activity is an AppCompatActivity; otherwise
        // nothing is shown, although the callback and page data have already been set.
        if (activity is AppCompatActivity) {
            StudyResultShareV2Dialog.show(pageSharePojo, activity as AppCompatActivity)
        }
    }

    /**
     * rankData is ignored. A null bookInfo is passed on as null, because the pageData.bookInfo
     * default applies only when the argument is left out.
     */
    override fun clickPoint(clickButtonName: String, bookInfo: BookInfoData?, rankData: RankWork?) {
        studyResultClickPoint(clickButtonName, bookInfo)
    }

    override fun onDestroyView() {
        //释放动画
        binding.flReadNextBook.clearAnimation()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The stored next-book animation is cancelled when the fragment is destroyed.
        lNextBookAnim?.cancel()
        super.onDestroy()
    }

    fun studyResultClickPoint(button_name: String, bookInfoData: BookInfoData? = pageData.bookInfo, otherData: MutableMap<String, String> = mutableMapOf()) {
        // Fills otherData with the list status and region name. For any region other than
        // Nationwide, the user's city name is used, and "火星" is used when the user info or city
        // name is missing.
        otherData["ranking_liststatus"] = if (isGetOnTheList) "已上榜" else "未上榜"
        otherData["ranking_listname"] = when (rankRegionType) {
            RankRegionType.Nationwide -> "全国"
            else -> DataManager.userInfo?.city_name ?: "火星"
        }
    }
}
