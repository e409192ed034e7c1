/*
 * Shows the ranking of works for one picture book, with the user's own entry pinned above the
 * list, and leads on to follow-read, the next book, home or sharing. Requests go out through
 * WorksRankVM from onResume, tab switches and like clicks. Results come back through the
 * studyFlowModelData and getBookSideData LiveData observed in initData, whose branches redraw the
 * matching views. mDataList, assigned in initView before the lazy adapter is first read, is the
 * one list the adapter renders, and RankingPlayLogicNew plays recordings for both the rows and the
 * own entry. A Timer rocks the next-page button while a ranked entry is shown, until onDestroy
 * cancels it.
 */
package com.sylanix.library.new_version

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.data.FollowReadRankFromEnum.BOOK_DETAILS
import com.sylanix.businesslib.data.FollowReadRankFromEnum.MY_WORK
import com.sylanix.businesslib.data.FollowReadRankFromEnum.NONE
import com.sylanix.businesslib.data.NextLevelType
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.dialog.ShareDialogV5
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.dismissLoadingDialog
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.helper.SpannableTextHelper
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.FlowActivityWorksRankBinding
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.libraryentrance.helper.BookClickHelper
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.new_version.entity.PraiseRankReq
import com.sylanix.library.new_version.entity.RankListRes
import com.sylanix.library.new_version.entity.UserPlanInfoRes
import com.sylanix.library.new_version.utils.RankingPlayLogicNew
import com.sylanix.library.new_version.viewmodel.WorksRankVM
import com.sylanix.library.view.LibraryRankTabView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Timer
import java.util.TimerTask
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

/** 绘本作品排行页面 */
@Deprecated(message = "废弃")
class WorksRankActivity : UIBaseVBActivity<FlowActivityWorksRankBinding, WorksRankVM>(),
    CustomAdapt {

    companion object {
        const val NO_SHOW = 0 //不显示
        const val SHOW_ON_NEXT_WEEK = 7
        const val SHOW_ON_NEXT_MONTH = 30
        /**
         * Matched in onActivityResult: a RESULT_OK under this code re-runs the view model's
         * actionAfterDownload on its current bookDetail, if one is set.
         */
        const val DOWNLOAD_BOOK_REQUEST_CODE = 1004

    }

    /**
     * Book whose works are ranked; it is sent with every side-info and rank-list request, passed
     * to the works-list route, and parsed to Int for the follow-read entry.
     */
    @Autowired
    @JvmField
    var bookId: String? = null

    /**
     * Matched against each plan_list entry's date to pick the entry shown as progress and checked
     * by the next-book image; also forwarded to the study flow and exercise routes.
     */
    @Autowired
    @JvmField
    var cardSupplemenDate: Int = 0

    /**
     * When true, the next-page button asks for the next book instead of going home, and the book
     * name stays visible above a ranked entry.
     */
    @Autowired
    @JvmField
    var isTodayCard: Boolean = false

    @Autowired
    @JvmField
    var userPlanId: Int = 0

    /**
     * Passed to showStarWinow at the end of initView, with null treated as 0.
     */
    @Autowired
    @JvmField
    var average: Int? = 0

    // 来源
    @Autowired
    @JvmField
    var from: Int? = FollowReadRankFromEnum.NONE.value

    /**
     * Rows the adapter renders; each RankListResult clears and refills this list in place and then
     * notifies the adapter, so the list object is never swapped after initView assigns it.
     */
    private lateinit var mDataList: ArrayList<RankListRes.BestData>
    /**
     * Read once, on first use; member_id and city_id from it feed every rank and side-info
     * request, and a null user sends the text null as the member id.
     */
    private val userInfo: UserEntity? by lazy {
        DataManager.getUserInfo()
    }
    /**
     * One player shared by the adapter rows and the own-entry row; position -1 stands for the own
     * entry, both when starting playback and in the play callback.
     */
    private val rankPlay = RankingPlayLogicNew()
    private val mFlowWorksRankAdapter: FlowWorksRankAdapter by lazy {
        FlowWorksRankAdapter(this@WorksRankActivity, mDataList, rankPlay)
    }

    /**
     * Last plan info from a UserPlanResult; while it is null, the next-book image does nothing on
     * click.
     */
    var mUserPlanInfo: UserPlanInfoRes? = null
    private var mFlowBookSideRes: FlowBookSideRes? = null
    /**
     * Last next-book info; onActivityResult uses it to open the exercise once the book download
     * returns RESULT_OK.
     */
    var mNextBookInfoRes: NextBookInfoRes? = null
    private var planConfigEntity: PlanConfigEntity? = null


    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flow_activity_works_rank)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDataList = ArrayList()
        binding.run {

            rvRank.run {
                layoutManager = LinearLayoutManager(this@WorksRankActivity, LinearLayoutManager.VERTICAL, false)
                adapter = mFlowWorksRankAdapter
            }

            // it is the row position in mDataList; the praise result later triggers a fresh
            // side-info and rank-list fetch in the PraiseResult branch.
            mFlowWorksRankAdapter.setClickLikeListener {
                var req = PraiseRankReq().apply {
                    this.opus_id = mDataList[it].id
                    this.opus_uid = mDataList[it].uid
                    this.operate_uid = DataManager.getMemberid()
                }
                vm.praiseRank(req)
            }

            rankTabView.apply {
                select(0)
                DataManager.getUserInfo()?.city_name?.let {
                    setLocalName(it)
                }


            }
            binding.rankTabView.listener = (object :LibraryRankTabView.LibraryRankTabListener{
                override fun onCountrySelected() {
                    // Playback is stopped and reset before the list is replaced, so no row keeps
                    // the current position of a recording from the old list.
                    rankPlay.stopPlayAndReset()
                    refreshRankList("")
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankLayerTypeClick","",
                        mapOf("button_name" to "全国")
                    )
                }

                override fun onLocalSelected() {
                    rankPlay.stopPlayAndReset()
                    refreshRankList(userInfo?.city_id)
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankLayerTypeClick","",
                        mapOf("button_name" to userInfo?.city_id.toString())
                    )
                }

            })



            btnHome.onceClick {
                performToHome(false)
            }

            btnShare.onceClick {
                toShare()
            }

            // With isTodayCard, the next book is requested and handled in the NextBookResult
            // branch; otherwise home is opened with auto jump on.
            btnNextPage.onceClick {
                if (isTodayCard) {
                    vm.getNextBookInfo()
                } else {
                    performToHome(true)
                }

            }

            lWorksCount.onceClick {

                RouteDelegate.build("/library/booklistnew")
                    .withString("bookId", bookId)
                    .jump()
            }

            refreshNextBtn()

            btnBack.onceClick {
                StatisticsHelper.getHelper().customEventTrack("rankBackClick","排行榜返回按钮点击", mutableMapOf())
                finish()
            }

            btnTips.onceClick {
                StatisticsHelper.getHelper().customEventTrack(
                    "rankRuleClick","",
                    mapOf("window_name" to "绘本作品榜")
                )
                DialogV6.Builder().apply {
                    setCancelOutside(false)
                    setTitleConfig(DialogV6.TitleConfig().apply {
                        setText("规则说明")
                    })
                    setContentConfig(DialogV6.ContentConfig().apply {
                        setContent("1.排行榜根据作品点赞数量进行排列，点赞越多排名越靠前。\n2.排行榜地区榜，会根据IP自动确认地区，不可更改。\n")
                    })
                }.build(this@WorksRankActivity).show()
            }

            // Finds the last plan entry dated cardSupplemenDate and compares its done count with
            // study_num, both defaulting to 0. Done 3 of 3 finishes the screen, done 1 of 3
            // requests the next book, and a missing entry with study_num 0 also finishes.
            ivNextBook.onceClick {
                mUserPlanInfo?.run {
                    var rankPlan =
                        plan_list?.lastOrNull { it?.date == cardSupplemenDate }
                    val todayDone = rankPlan?.done_num ?: 0
                    val studyNum = study_num ?: 0
                    if (todayDone >= studyNum) {
                        // 完成
                        finish()
                    } else {
                        vm.getNextBookInfo()
                    }
                }
            }

            ivSevenPlan.onceClick {
                // 免费绘本
                ARouter.getInstance().build("/study/seven_plan").navigation()
                StatisticsHelper.getHelper().customEventTrack(
                    "newuser_7DClockPlanClick_Book",
                    "免费绘本新人打卡按钮点击",
                    mapOf("operationID" to planConfigEntity?.id.toString())
                )
            }


        }
        vm.showStarWinow(this, from, average ?: 0)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Position -1 is the own-entry row, which sits outside the adapter, so its icon is set
        // here; the adapter redraws any other position.
        rankPlay.setPlayCallback {
            if (it == -1) {
                binding.itemSelfRank.ivPlay?.setImageResource(getPlayIcon(it))
            } else {
                mFlowWorksRankAdapter.notifyItemChanged(it)
            }
        }
        vm.run {
            // Every result first dismisses the loading dialog, then the branch for its type
            // redraws its part of the screen.
            studyFlowModelData.observe(this@WorksRankActivity) {
                dismissLoadingDialog()
                when (it) {
                    is WorksRankVM.WorksRankData.PlanInfo -> {
                        it.res.apply {
                            // Kept locally for tracking and also published to
                            // PlanConfigEntity.configInstance for other code to read.
                            planConfigEntity = this
                            PlanConfigEntity.configInstance = planConfigEntity
                            // The seven-day plan button shows only when has_plan is true,
                            // plan_type is 15 and id is nonzero; any other combination hides it.
                            if (this.has_plan == true && plan_type == 15 && id != 0) {
                                binding.ivSevenPlan.visibility = View.VISIBLE
                                StatisticsHelper.getHelper().customEventTrack(
                                    "newuser_7DClockPlanView_Book",
                                    "免费绘本新人打卡按钮显示",
                                    mutableMapOf("operationID" to it.res.id.toString())
                                )
                            } else {
                                binding.ivSevenPlan.visibility = View.GONE

                            }
                        }
                    }
                    is WorksRankVM.WorksRankData.NextBookResult -> {
                        mNextBookInfoRes = it.res
                        // Only unlock == 1 enters the study flow; any other value, null included,
                        // shows the VIP warning instead.
                        if (it.res?.unlock == 1) {
                            it.res?.let {
                                vm.gotoStudyFlow(this@WorksRankActivity, it, cardSupplemenDate, userPlanId, isTodayCard)
                            }
                        } else {
                            vm.showBookClickWarningVip(this@WorksRankActivity)
                        }
                    }
                    is WorksRankVM.WorksRankData.UserPlanResult -> {
                        mUserPlanInfo = it.res
                        // lastOrNull picks the latest matching entry when several share the date;
                        // without a match, the progress block is left as it was.
                        var rankPlan =
                            it.res?.plan_list?.lastOrNull { it?.date == cardSupplemenDate }

                        if (rankPlan != null) {
                            binding.llReadPlan.visibility = View.VISIBLE
                            binding.tvProgress.text = SpannableTextHelper()
                                .append("补卡进度", Color.parseColor("#55462F"))
                                .append(" ${rankPlan.done_num}", Color.parseColor("#FF820D"))
                                .append("/${it.res?.study_num}", Color.parseColor("#55462F"))
                                .build()
                            // Percentage of done over study_num; for example, 2 of 5 gives 2 * 1f
                            // / 5 * 100 = 40. A null count makes a !! throw, which runCatching
                            // turns into 0.
                            binding.pbProgressBar.progress = runCatching {
                                (rankPlan!!.done_num!! * 1f / it.res!!.study_num!! * 100).toInt()
                            }.getOrDefault(0)
                        }
                    }
                    is WorksRankVM.WorksRankData.PraiseResult -> {
                        //重新获取排行榜数据
                        vm.getBookSide(uid = userInfo?.member_id.toString(), book_id = bookId)
                        // Location 0 queries the user's city and any other location the national
                        // list, the same rule onResume uses.
                        refreshRankList(
                            if (binding.rankTabView.getCurrentLocation() == 0) {
                                userInfo?.city_id
                            } else {
                                ""
                            }
                        )


                    }
                    is WorksRankVM.WorksRankData.RankListResult -> {

                        // A best_data with a positive score means the user has a ranked work, so
                        // the content layout, own-entry details and rocking button show; otherwise
                        // the empty state with a follow-read entry shows.
                        if (it.res.best_data != null && it.res.best_data!!.score > 0) {
                            // Plays the own entry's recordings under position -1, which the play
                            // callback in initData matches.
                            binding.itemSelfRank.ivPlay?.let { ivPlay ->
                                ivPlay.setOnClickListener { _ ->
                                    rankPlay.play(it.res.best_data?.extra?.video_urls, -1)
                                }
                            }
                            binding.run {
                                clHaveContent.visibility = View.VISIBLE
                                clNoContent.visibility = View.GONE
                                itemSelfRank.clContainer.visibility = View.VISIBLE
                                flFrame.visibility = View.VISIBLE
                                if (isTodayCard) {
                                    binding.tvBookName.visibility = View.VISIBLE
                                } else {
                                    binding.tvBookName.visibility = View.GONE
                                }

                                lBottomAction.visibility = View.VISIBLE
                                llReadPlan.visibility = View.GONE
                                // Rescheduled on every ranked result; the previous task is
                                // cancelled inside, so repeated results do not stack tasks.
                                startScaleBreathAnimation()
                                ImageLoaderManager.getInstance().loadCircleImage(
                                    userInfo?.head_img,
                                    R.mipmap.ic_book_default_cover,
                                    itemSelfRank.ivHead
                                )
                                itemSelfRank.tvName.text = it.res?.best_data?.name.getShowName()
                                itemSelfRank.tvFabulousCount.apply {
                                    text = it.res?.best_data?.rank_value.toString()


                                    visible()

                                }


                                // An entry without recording URLs gets the no-records mark instead
                                // of a play button.
                                val hasRecords = it.res.best_data?.extra?.video_urls?.isNotEmpty() == true

                                itemSelfRank.ivPlay.visibility = if (hasRecords) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                itemSelfRank.noRecords.visibility = if (hasRecords) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }

                                itemSelfRank.tvNum.run {
                                    text = ""
                                    // Ranks 1 to 4 use badge images with no text; other ranks
                                    // print the number on a round background, and 0 prints 99+.
                                    // For example, rank 7 shows 7.
                                    when (it.res?.best_data?.ranking) {
                                        1 -> setBackgroundResource(R.mipmap.flow_icon_rank1)
                                        2 -> setBackgroundResource(R.mipmap.flow_icon_rank2)
                                        3 -> setBackgroundResource(R.mipmap.flow_icon_rank3)
                                        4 -> setBackgroundResource(R.mipmap.flow_icon_rank4)
                                        else -> {
                                            text =
                                                if (it.res.best_data?.ranking == 0) "99+" else it.res.best_data?.ranking.toString()
                                            setBackgroundResource(R.drawable.flow_bg_ffa55000_round_8)
                                        }
                                    }
                                }



                                itemSelfRank.run {
                                    ivFollowRead.gone()
                                    ivFabulous.visible()
                                }


                            }
                        } else {
                            binding.run {

                                itemSelfRank.clContainer.visibility = View.VISIBLE
                                itemSelfRank.ivFollowRead?.run {
                                    visibility = View.VISIBLE
                                    // Each click stops playback and fetches book details for
                                    // bookId parsed to Int. With details it opens follow-read;
                                    // when the details are null it shows the VIP dialog.
                                    onceClick {
                                        rankPlay.stop()
                                        //跟读
                                        bookId?.toInt()?.let {
                                            val bookDetails = vm.fetchBookDetails(it)
                                            bookDetails.observe(this@WorksRankActivity) {
                                                if (it != null) {
                                                    // Follow-read opens from toFollowReadPage's callback
                                                    // after the book data is posted sticky, so the
                                                    // follow-read page can still receive it once it
                                                    // subscribes.
                                                    vm.toFollowReadPage(
                                                        this@WorksRankActivity,
                                                        it
                                                    ) { _ ->
                                                        EventBus.getDefault().postSticky(
                                                            BookDataEvent(it, mode = "follow")
                                                        )

                                                        RouteDelegate.build("/library/readfollow_new_version_v6")
                                                            .withString("entrance", "排行榜")
                                                            .withInt("from", from!!)
                                                            .jump()
                                                    }
                                                } else {
                                                    BookClickHelper.showVipDialog(this@WorksRankActivity)
                                                }
                                            }

                                        }
                                    }
                                }

                                //无内容显示

                                clHaveContent.visibility = View.GONE
                                // Empty state: the counts, play button, frame, bottom actions and
                                // plan progress are hidden, and the row shows a placeholder name
                                // and ... as its rank.
                                clNoContent.visibility = View.VISIBLE
                                itemSelfRank.run {

                                    ivFabulous.visibility = View.GONE
                                    tvFabulousCount.visibility = View.GONE
                                    ivPlay?.visibility = View.GONE

                                    flFrame.visibility = View.GONE

                                    tvName.text = "暂无排行"
                                    tvNum.text = "..."
                                    tvNum.setBackgroundResource(R.drawable.flow_bg_ffa55000_round_8)

                                    lBottomAction.visibility = View.GONE
                                    llReadPlan.visibility = View.GONE

                                    ImageLoaderManager.getInstance().loadCircleImage(
                                        userInfo?.head_img,
                                        R.mipmap.ic_book_default_cover, ivHead
                                    )

                                }


                            }


                        }


                        // A null list keeps the current rows untouched.
                        if (it.res.list != null) {
                            mDataList.clear()
                            mDataList.addAll(it.res.list!!)

                            // Ranks follow list order from 1 and are set before the first row
                            // equal to best_data is removed, so the remaining rows keep their
                            // numbers. For example, rows ranked 1, 2 and 3 that lose the second
                            // one show 1 and 3.
                            mDataList.forEachIndexed { index, _ ->
                                mDataList[index].ranking = (index + 1)
                            }
                            //并且移除自己的此绘本数据

                            it.res.best_data?.let {
                                mDataList.remove(it)
                            }
                            mFlowWorksRankAdapter.notifyDataSetChanged()
                        }


                    }
                    else -> {}
                }

            }

            // Side info fills the total like count and the works count, each 0 when missing, plus
            // the cover and book name; the share button shows only while share_data is present.
            getBookSideData.observe(this@WorksRankActivity) {
                when (it) {
                    is WorksRankVM.WorksRankData.BookSideResult -> {
                        mFlowBookSideRes = it.res
                        LogUtil.i("ImageLoaderManager.getInstance().loadImage(it.res.book_info?.pictureBookCover, ivWorkCover)")
                        binding.tvFabulousCount.text = (it.res.total_praise_num ?: 0).toString()
                        LogUtil.i("tvFabulousCount.text = it.res.total_praise_num.toString()")
                        binding.tvWorksCount.text = (it.res.data_num ?: 0).toString()
                        LogUtil.i("tvWorksCount.text = it.res.data_num.toString()")
                        binding.run {
                            btnShare.visibility = View.GONE
                            it.res.share_data?.let {
                                btnShare.visibility = View.VISIBLE
                            }
                            ImageLoaderManager.getInstance().loadImage(
                                it.res.book_info?.pictureBookCover,
                                ivWorkCover
                            )
                            tvBookName.text = it.res.book_info?.pictureBookName ?: ""

                        }
                    }
                    else -> {}

                }

            }
        }

        StatisticsHelper.getHelper().customEventTrack(
            "rankLayerView", "",
            mapOf("window_name" to "绘本作品榜")
        )

    }

    /**
     * 刷新榜单
     * @param city_id 为空的情况下，查询全国
     */
    private fun refreshRankList(city_id: String?) {
        // The member id, fixed arguments and bookId are passed as given; orEmpty turns a null city
        // id into the empty string, so a user without a city gets the national query.
        vm.getRankList(userInfo?.member_id.toString(), "2", "3", bookId, "50", city_id.orEmpty())
    }

    /**
     * True only for the BOOK_DETAILS and MY_WORK sources; a null from gives false.
     */
    private fun getNeedInvisibleNextLevel(): Boolean =
        from == BOOK_DETAILS.value || from == MY_WORK.value

    /**
     * Does nothing visible when side info or its share_data is missing, yet rankShareClick is
     * tracked on every call.
     */
    private fun toShare() {
        mFlowBookSideRes?.share_data?.let {
            var weChatShareBean = WeChatShareBean().apply {
                webUrl = it.url
                title = it.title
                description = it.content
                imageUrl = it.cover
            }

            ShareDialogV5(this@WorksRankActivity, weChatShareBean, listener = object : ShareDialogV5.OnShareActionListener {
                override fun onWechatShared() {
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankShareTypeClick","",
                        mapOf("window_name" to "绘本作品榜","button_name" to "微信" )
                    )
                }

                override fun onMomentShared() {
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankShareTypeClick","",
                        mapOf("window_name" to "绘本作品榜","button_name" to "朋友圈")
                    )
                }

                override fun onDissmissd() {
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankShareTypeClick","",
                        mapOf("window_name" to "绘本作品榜","button_name" to "关闭")
                    )
                }

            }).show()
        }
        StatisticsHelper.getHelper().customEventTrack(
            "rankShareClick","", mapOf("window_name" to "绘本作品榜")
        )

    }

    /**
     * With AutoSize's CustomAdapt, layouts are scaled so that the screen width, as isBaseOnWidth
     * selects, counts as 812 dp.
     */
    override fun getSizeInDp() = 812f

    override fun isBaseOnWidth() = true



    /**
     * next true tracks rankNextClick and asks the main page to jump on automatically; false tracks
     * rankBackHomeClick. A null from is sent as NONE.
     */
    private fun performToHome(next: Boolean) {
        StatisticsHelper.getHelper()
            .customEventTrack(if (next) "rankNextClick" else "rankBackHomeClick", "", null)
        ARouter.getInstance()
            .build("/study/main_page")
            .withBoolean("IS_NEED_AUTO_JUMP", next)
            .withInt("from", from ?: NONE.value)
            .navigation()

    }


    /**
     * Returns the pause icon when the position is current and playing, the loading icon when it is
     * current and loading, and the play icon in every other case.
     */
    @DrawableRes
    private fun getPlayIcon(position: Int): Int {
        return if (rankPlay.isCurrent(position)) {
            if (rankPlay.isPlaying()) {
                R.mipmap.ic_ranking_pause
            } else if (rankPlay.isLoading()) {
                R.mipmap.ic_ranking_loading
            } else {
                R.mipmap.ic_play_yellow
            }
        } else {
            R.mipmap.ic_play_yellow
        }

    }


    /**
     * Runs on every return to the foreground, so side info, plan config and the rank list for the
     * selected location are all requested again, for example after coming back from follow-read.
     */
    override fun onResume() {
        super.onResume()
        vm.getBookSide(uid = userInfo?.member_id.toString(), book_id = bookId)

        vm.getPlanInfo()

        //重新获取排行榜数据
        refreshRankList(
            if (binding.rankTabView.getCurrentLocation() == 0) {
                userInfo?.city_id
            } else {
                ""
            }
        )

    }



    override fun onStop() {
        super.onStop()
        rankPlay.stop()
    }

    /**
     * Releases the adapter's player and cancels the timer, which drops any scheduled rocking task.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFlowWorksRankAdapter.releasePlayer()

        timer.cancel()
    }

    /**
     * Null or empty names show the placeholder 宝贝; it is declared as a member extension, so only
     * this class can call it.
     */
    fun String?.getShowName(): String? {
        return if (TextUtils.isEmpty(this)) {
            "宝贝"
        } else {
            this
        }
    }





    /**
     * Timer tasks run on the timer's own thread, so animation starts are posted through this
     * main-looper handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val timer by lazy {
        Timer()
    }

    /**
     * The task currently scheduled on timer, kept so the next call can cancel it.
     */
    private var breathTask: TimerTask? = null


    private fun startScaleBreathAnimation() {

        // Rotates btnNextPage about its centre; with the cycle interpolator the angle runs between
        // -10 and 10 degrees, so the button rocks rather than turns.
        var rotateAnimation = RotateAnimation(
            0f, 10f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // 正弦周期插值器（2次完整循环）
            interpolator = CycleInterpolator(2f)
            repeatCount = 0 // 播放后结束
            duration = 800L // 单次动画时长
        }



        // A cancelled or already scheduled TimerTask cannot be scheduled again, so a fresh task
        // replaces the old one, which is cancelled first so tasks do not pile up on the shared
        // timer.
        breathTask?.cancel()
        // The first rock comes 2000 ms after scheduling, then one every 3000 ms, for example at 2
        // s, 5 s and 8 s.
        breathTask = object : TimerTask() {
            override fun run() {
                mHandler.post {
                    binding.btnNextPage.startAnimation(rotateAnimation)
                }
            }
        }.also { timer.schedule(it, 2000, 3000) }
    }


    /**
     * BOOK_LEVEL and GAME_LEVEL show the next-level container with their own image; any other type
     * from NextLevelType.getTypeByValue hides it.
     */
    fun changeNextLevelBtnResource() {
        val type = NextLevelType.getTypeByValue()
        when (type) {
            NextLevelType.BOOK_LEVEL -> {
                binding.run {
                    layoutNext.visibility = View.VISIBLE
                    binding.btnNextPageType.visibility = View.VISIBLE
                    binding.btnNextPageType.setImageResource(R.mipmap.flow_rank_nextlevel_book)
                }
            }

            NextLevelType.GAME_LEVEL -> {
                binding.run {
                    layoutNext.visibility = View.VISIBLE
                    binding.btnNextPageType.visibility = View.VISIBLE
                    binding.btnNextPageType.setImageResource(R.mipmap.flow_rank_nextlevel_game)
                }
            }

            else -> {
                binding.run {
                    layoutNext.visibility = View.GONE
                    binding.btnNextPageType.visibility = View.GONE
                }
            }
        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (DOWNLOAD_BOOK_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            vm.bookDetail.value?.let { vm.actionAfterDownload.invoke(it) }

        }
        // After the next book's download returns RESULT_OK, opens the exercise route with fields
        // of mNextBookInfoRes, sending null ints as 0, plus the plan extras; nothing happens if no
        // next-book info has arrived.
        if (requestCode == WorksRankVM.REQUEST_CODE_DOWLOAD_BOOK && resultCode == Activity.RESULT_OK) {
            mNextBookInfoRes?.let {
                RouteDelegate.build("/study/exercise")
                    .withString("from", "排行榜")
                    .withInt("data", 0)
                    .withInt("data_more_1", it.id ?: 0)
                    .withInt("data_more_2", it.challengeId ?: 0)
                    .withInt("data_more_3", it.lowerLevel ?: 0)
                    .withString("data_more_4", it.pictureBookName)
                    .withString("levelName", it.lowerLevelDesc)
                    .withInt("cardSupplemenDate", cardSupplemenDate)
                    .withInt("userPlanId", userPlanId)
                    .withBoolean("isTodayCard", isTodayCard)
                    .jump()
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only a new from extra matters here: it replaces from and re-evaluates the next-level
        // button, and other extras are ignored.
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", NONE.value)
            refreshNextBtn()
        }
    }

    /**
     * 刷新另一个Level按钮
     */
    private fun refreshNextBtn() {
        // The visibility set just above is read back, so changeNextLevelBtnResource runs only when
        // the button is shown, and it may still hide layoutNext for an unknown type.
        binding.run {
            var invisibleNextLevel = getNeedInvisibleNextLevel()
            btnNextPage.visibility = if (invisibleNextLevel) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (btnNextPage.visibility == View.VISIBLE) {
                changeNextLevelBtnResource()
            }

        }
    }
}
