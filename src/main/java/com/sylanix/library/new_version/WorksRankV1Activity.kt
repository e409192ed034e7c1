/*
 * Shows one book's ranking of works, with the user's own entry pinned above a list of the other
 * entries, and a tab bar that switches between a local city board and a national board. onResume
 * asks the view model for the book's side data, plan info and the rank list. The observers set up
 * in initData route each WorksRankData result into view updates. mDataList is the one list shared
 * with the adapter and is refilled in place on each rank result. rankPlay is shared by the adapter
 * and the pinned row, and its callback decides which of them to redraw. A Timer posts a repeating
 * shake of the next button to the main thread until onDestroy cancels it.
 */
package com.sylanix.library.new_version

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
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
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.imageloader.ImageLoaderManager
import com.sylanix.lib.widget.dialog.DialogV7
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.FlowActivityWorksRankV1Binding
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.libraryentrance.helper.BookClickHelper
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.new_version.entity.PraiseRankReq
import com.sylanix.library.new_version.entity.RankListRes
import com.sylanix.library.new_version.entity.UserPlanInfoRes
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.sylanix.library.new_version.utils.RankingPlayLogicNew
import com.sylanix.library.new_version.viewmodel.WorksRankVM
import com.sylanix.library.new_version.viewmodel.WorksRankVM.WorksRankData
import com.sylanix.library.view.LibraryRankTabView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import java.util.Timer
import java.util.TimerTask
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus

/**
 * 排行榜
 */
@Deprecated("废弃")
class WorksRankV1Activity : UIBaseVBActivity<FlowActivityWorksRankV1Binding, WorksRankVM>(),
    CustomAdapt {

    /**
     * Read from the intent extra of the same key when the activity is created; passed to
     * vm.showStarWinow in initView, with null treated as 0.
     */
    @JvmField
    @Autowired
    var average: Int? = 0

    //补卡日期
    @JvmField
    @Autowired
    var cardSupplemenDate = 0

    //是否当天卡
    @JvmField
    @Autowired
    var isTodayCard = false

    /**
     * Only forwarded: to vm.gotoStudyFlow on a next-book result and to the exercise route after a
     * download result.
     */
    @JvmField
    @Autowired
    var userPlanId = 0

    /**
     * Identifies the book whose works are ranked; used for the rank list, the side data and the
     * works-list route, and the follow-read button does nothing while it is null.
     */
    @JvmField
    @Autowired
    var bookId: String? = null

    /**
     * Entry-point code: BOOK_DETAILS or MY_WORK hides the next button, and onNewIntent can replace
     * it while the activity is alive.
     */
    @JvmField
    @Autowired
    var from: Int? = FollowReadRankFromEnum.NONE.getValue()

    /**
     * Resolved on first access and then cached for the activity's lifetime, so every later request
     * uses the member id and city id seen at that moment.
     */
    private val userInfo: UserEntity? by lazy {
        DataManager.getUserInfo()
    }

    /**
     * Set when a PlanInfo result arrives; until then the seven-day plan click event sends the text
     * "null" as its operation id, because a null id is turned into a string.
     */
    private var planConfigEntity: PlanConfigEntity? = null

    /**
     * One player shared by the list adapter and the pinned own-entry row; position -1 stands for
     * the pinned row and any other value is an adapter position.
     */
    private val rankPlay = RankingPlayLogicNew()

    /**
     * The same instance is handed to the adapter, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private lateinit var mDataList: ArrayList<RankListRes.BestData>
    /**
     * Built on first access, which must come after initView assigns mDataList; touching it earlier
     * throws because the lateinit list is not yet set.
     */
    private val mFlowWorksRankAdapter by lazy {
        FlowWorksRankV1Adapter(this, mDataList, rankPlay).apply {
            // The listener gets a row index into mDataList and sends a praise request for that
            // work; the PraiseResult that comes back reloads both the totals and the board.
            setClickLikeListener {
                vm.praiseRank(
                    PraiseRankReq().apply {
                        opus_id = mDataList[it].id
                        opus_uid = mDataList[it].uid
                        operate_uid = DataManager.getMemberid()
                    }
                )
            }
        }
    }

    /**
     * TimerTask runs on the Timer's own thread, so starting the animation is posted through this
     * main-thread handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Cached from the last side-data result; while it is null, toShare opens no dialog but still
     * logs its click event.
     */
    private var mFlowBookSideRes: FlowBookSideRes? =
        null//缓存后用于获取分享内容
    /**
     * Kept so that a download result handled in onActivityResult can open the exercise route for
     * this next book.
     */
    var mNextBookInfoRes: NextBookInfoRes? = null
    /**
     * Read by the next-book click; until a UserPlanResult arrives, that click does nothing.
     */
    var mUserPlanInfo: UserPlanInfoRes? = null
    override val layoutConfig: LayoutConfig
        get() = LayoutConfig(R.layout.flow_activity_works_rank_v1)

    override fun initView(savedInstanceState: Bundle?) {
        mDataList = ArrayList()
        binding.apply {
            with(rvRank) {
                layoutManager =
                    LinearLayoutManager(this@WorksRankV1Activity, RecyclerView.VERTICAL, false)
                adapter = mFlowWorksRankAdapter
            }
            // Tab 0 is the local board: onResume and the praise refresh both send the user's city
            // id when currentLocation is 0, and an empty id otherwise.
            rankTabView.select(0)
            DataManager.getUserInfo()?.city_name?.let {
                rankTabView.setLocalName(it)
            }
            rankTabView.setListener(object :
                LibraryRankTabView.LibraryRankTabListener {
                override fun onLocalSelected() {
                    // Playback is stopped and reset before reloading, so a clip that belongs to a
                    // row of the old board does not keep its playing state in the new one.
                    rankPlay.stopPlayAndReset()
                    refreshRankList(userInfo?.city_id)
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankLayerTypeClick", "", mapOf(
                            "button_name" to "${userInfo?.city_id}"
                        )
                    )
                }

                override fun onCountrySelected() {
                    rankPlay.stopPlayAndReset()
                    // An empty city id asks for the national board.
                    refreshRankList("")
                    StatisticsHelper.getHelper().customEventTrack(
                        "rankLayerTypeClick", "", mapOf(
                            "button_name" to "全国"
                        )
                    )
                }
            })
            btnHome.onceClick {
                performToHome(false)
            }
            btnShare.onceClick {
                toShare()
            }
            btnNextPage.onceClick {
                // For today's card, the next book is requested and handled in the NextBookResult
                // branch; otherwise the app goes home with the auto-jump flag set to true.
                if (isTodayCard) {
                    vm.getNextBookInfo()
                } else {
                    performToHome(true)
                }
            }
            lWorksCount.onceClick {
                RouteDelegate.build("/library/booklistnew")
                    .withString("bookId", bookId).jump()
            }
            // Runs after the listeners are set, and hides the next button for the BOOK_DETAILS and
            // MY_WORK entry points.
            refreshNextBtn()
            btnBack.onceClick {
                StatisticsHelper.getHelper()
                    .customEventTrack("rankBackClick", "排行榜返回按钮点击", mutableMapOf())
                finish()
            }
            btnTips.onceClick {
                StatisticsHelper.getHelper().customEventTrack(
                    "rankRuleClick", "", mapOf(
                        "window_name" to "绘本作品榜"
                    )
                )
                DialogV7.Builder().apply {
                    cancelOutside = false
                    titleConfig = DialogV7.TitleConfig().apply {
                        text = "规则说明"
                    }
                    contentConfig = DialogV7.ContentConfig().apply {
                        gravity = Gravity.LEFT
                        content =
                            ("1.排行榜根据作品点赞数量进行排列，点赞越多排名越靠前。\n" +
                                    "2.排行榜地区榜，会根据IP自动确认地区，不可更改。\n")
                    }
                }.build(this@WorksRankV1Activity).show()
            }
            ivNextBook.onceClick {
                mUserPlanInfo?.let {
                    // Takes the last plan entry whose date equals cardSupplemenDate. Example:
                    // done_num 3 with study_num 3 finishes the screen, while 2 of 3 fetches the
                    // next book. A missing entry counts as 0 done, and a null study_num counts as
                    // 0, so 0 >= 0 also finishes.
                    val plan = it.plan_list?.lastOrNull { item -> item?.date == cardSupplemenDate }
                    if ((plan?.done_num ?: 0) >= (it.study_num ?: 0)) {
                        finish()
                    } else {
                        vm.getNextBookInfo()
                    }
                }
            }
            ivSevenPlan.onceClick {
                ARouter.getInstance().build("/study/seven_plan").navigation()
                StatisticsHelper.getHelper().customEventTrack(
                    "newuser_7DClockPlanClick_Book",
                    "免费绘本新人打卡按钮点击",
                    mapOf("operationID" to planConfigEntity?.id.toString())
                )
            }
        }
        // A null average is passed as 0.
        vm.showStarWinow(this, from, average ?: 0)
        // Any screen that posts true under this key closes this one; the observer is removed again
        // in onDestroy.
        LiveDataEventUtil.with(KEY_FINISH_RANK_ACTIVITY).observe(this, observer)
    }

    /**
     * Property initializers run when the object is constructed, so this observer already exists
     * when initView registers it, even though it is declared below.
     */
    private val observer = Observer<Boolean> {
        if (it) {
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        rankPlay.setPlayCallback {
            // -1 refers to the pinned own row, which has no adapter position, so only its play
            // icon is redrawn; any other value rebinds that list row.
            if (it == -1) {
                binding.itemSelfRank.ivPlay.setImageResource(getPlayIcon(it))
            } else {
                mFlowWorksRankAdapter.notifyItemChanged(it)
            }
        }

        vm.studyFlowModelData.observe(this@WorksRankV1Activity) { data ->
            dismissLoadingDialog()
            when (data) {
                is WorksRankData.PlanInfo -> {
                    planConfigEntity = data.res
                    PlanConfigEntity.setConfigInstance(planConfigEntity)
                    // The seven-day plan button is shown only when has_plan is true, plan_type
                    // matches the value checked here and the id is non-zero; in every other case
                    // it is hidden.
                    if (data.res.has_plan == true && data.res.plan_type == 15) {
                        if (data.res.id != 0) {
                            // 绘本的七天打卡计划
                            binding.ivSevenPlan.visibility = View.VISIBLE
                            StatisticsHelper.getHelper().customEventTrack(
                                "newuser_7DClockPlanView_Book", "免费绘本新人打卡按钮显示",
                                mutableMapOf("operationID" to data.res.id.toString())
                            )
                        } else {
                            binding.ivSevenPlan.visibility = View.GONE
                        }
                    } else {
                        binding.ivSevenPlan.visibility = View.GONE
                    }
                }
                is WorksRankData.NextBookResult -> {
                    // Stored before the unlock check, so the field also holds a locked book.
                    mNextBookInfoRes = data.res

                    //判断书籍是否解锁
                    if (data.res?.unlock != 1) {
                        vm.showBookClickWarningVip(this)
                        return@observe
                    }

                    data.res?.let {
                        vm.gotoStudyFlow(
                            this,
                            data.res!!,
                            cardSupplemenDate,
                            userPlanId,
                            isTodayCard
                        )
                    }
                }
                is WorksRankData.UserPlanResult -> {
                    mUserPlanInfo = data.res
                    // When no plan entry matches cardSupplemenDate, the read-plan panel keeps its
                    // previous state.
                    data.res?.plan_list?.lastOrNull { it?.date == cardSupplemenDate }?.let {
                        binding.llReadPlan.visibility = View.VISIBLE

                        binding.tvProgress.text =
                            SpannableTextHelper()
                                .append("补卡进度", Color.parseColor("#55462F"))
                                .append(" ${it.done_num}", Color.parseColor("#FF820D"))
                                .append("/${data.res?.study_num}", Color.parseColor("#55462F"))
                                .build()

                        var progress = 0
                        // Percent of the plan done, for example 2 of 5 gives (2 / 5) * 100 = 40. A
                        // null count throws inside runCatching, which leaves the progress at 0.
                        runCatching {
                            progress = ((it.done_num!! * 1.0f / data.res!!.study_num!!) * 100).toInt()
                        }
                        binding.pbProgressBar.setProgress(progress)
                    }
                }
                is WorksRankData.PraiseResult -> {
                    // After a like, the side totals and the board for the current tab are both
                    // fetched again.
                    vm.getBookSide(userInfo?.member_id.toString(),bookId)
                    val city_id = if (binding.rankTabView.currentLocation == 0) {
                        userInfo?.city_id
                    } else ""
                    refreshRankList(city_id)
                }
                is WorksRankData.RankListResult -> {
                    // Branches on best_data.score; when best_data is null the condition is false
                    // and the empty state below is built instead.
                    if (data.res.best_data?.score ?: 0 > 0) {
                        binding.itemSelfRank.ivPlay.setOnClickListener {
                            LogUtil.i("${it.javaClass.simpleName} binding.itemSelfRank.ivPlay click video_urls = ${data.res.best_data?.extra?.video_urls}")
                            // Plays the user's own videos at position -1, so the callback redraws
                            // only the pinned row's icon.
                            rankPlay.play(data.res.best_data?.extra?.video_urls, -1)
                        }
                        binding.clHaveContent.visibility = View.VISIBLE
                        binding.clNoContent.visibility = View.GONE

                        binding.itemSelfRank.clContainer.visibility = View.VISIBLE
                        binding.flFrame.visibility = View.VISIBLE
                        // The book name is shown only for today's card.
                        binding.tvBookName.visibility = if (isTodayCard) View.VISIBLE else View.GONE
                        binding.lBottomAction.visibility = View.VISIBLE
                        binding.llReadPlan.visibility = View.GONE
                        // Each rank result restarts the breathing task; the method cancels the
                        // previous task first, so tasks do not stack.
                        startScaleBreathAnimation()
                        ImageLoaderManager.getInstance().loadCircleImage(
                            userInfo?.head_img,
                            R.mipmap.ic_book_default_cover,
                            binding.itemSelfRank.ivHead
                        )
                        binding.itemSelfRank.tvName.apply {
                            textSize = 16f
                            val spannableString =
                                SpannableString(getShowName(data.res.best_data?.name))
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                spannableString.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            text = spannableString
                        }
                        binding.itemSelfRank.tvFabulousCount.apply {
                            data.res.best_data?.let { bestData ->
                                (bestData.rank_value ?: 0).let { it1 ->
                                    textSize = 16f
                                    var btnname = "${it1}"
                                    // Large counts are capped for display, for example 12000 shows
                                    // as "9999+" while 9999 shows as is.
                                    if (it1 > 9999) {
                                        btnname = "9999+"
                                    }
                                    val spannableString = SpannableString(btnname)
                                    spannableString.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        spannableString.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    text = spannableString
                                    this.visible()
                                }
                            }
                        }
                        // The play icon appears only when the own entry has a non-empty video_urls
                        // list; otherwise the no-records marker is shown in its place.
                        var isShowPlayIcon =
                            data.res.best_data!= null && data.res.best_data?.extra != null && data.res.best_data?.extra?.video_urls != null && data.res.best_data?.extra?.video_urls?.isNotEmpty() == true
                        binding.itemSelfRank.ivPlay.visibility =
                            if (isShowPlayIcon) View.VISIBLE else View.GONE
                        binding.itemSelfRank.noRecords.visibility =
                            if (isShowPlayIcon) View.GONE else View.VISIBLE
                        val hsHighlightText = SpannableString("${data.res.best_data?.ranking}")
                        hsHighlightText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            hsHighlightText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val rank: TextView = binding.itemSelfRank.tvNum
                        rank.setTextColor(Color.parseColor("#F08E0E"))
                        // Ranks 1 to 3 get a medal background with a bold number; any other rank
                        // has its background cleared, and a ranking of 0 is shown as "99+".
                        when (data.res.best_data?.ranking) {
                            1 -> {
                                rank.setBackgroundResource(R.mipmap.flow_icon_rank1_v1)
                                rank.text = hsHighlightText
                            }
                            2 -> {
                                rank.setBackgroundResource(R.mipmap.flow_icon_rank2_v1)
                                rank.text = hsHighlightText
                            }
                            3 -> {
                                rank.setBackgroundResource(R.mipmap.flow_icon_rank3_v1)
                                rank.text = hsHighlightText
                            }
                            else -> {
                                rank.setBackgroundResource(0)
                                val rankValue = if (data.res.best_data?.ranking == 0) {
                                    "99+"
                                } else "${data.res.best_data?.ranking}"
                                rank.text = rankValue
                            }
                        }
                        binding.itemSelfRank.apply {
                            ivFollowRead.gone()
                            ivFabulous.visible()
                        }
                    } else {
                        binding.itemSelfRank.clContainer.visibility = View.VISIBLE
                        binding.itemSelfRank.ivFollowRead.visibility = View.VISIBLE
                        // Stops playback, then loads the details of bookId, which must parse as an
                        // Int; null details show the VIP dialog instead of navigating.
                        binding.itemSelfRank.ivFollowRead.onceClick {
                            rankPlay.stop()
                            // 跳转跟读
                            if (bookId != null) {
                                vm.fetchBookDetails(
                                    bookId!!.toInt()
                                )
                                    .observe(this,
                                        androidx.lifecycle.Observer { details ->
                                            if (details != null) {
                                                // The block passed here posts the details as a
                                                // sticky event before routing, so the follow-read
                                                // page can pick them up. It reads from with !!, so
                                                // from must not be null at that point.
                                                vm.toFollowReadPage(this, details) {
                                                    //保存当前bookDetail数据
                                                    EventBus.getDefault().postSticky(
                                                        BookDataEvent(
                                                            details,
                                                            "follow"
                                                        )
                                                    )
                                                    //跳转跟读页面
                                                    RouteDelegate.build("/library/readfollow_new_version_v6")
                                                        .withString("entrance", "排行榜")
                                                        .withInt("from", from!!)
                                                        .jump()
                                                }
                                            } else {
                                                BookClickHelper.showVipDialog(this)
                                            }
                                        })
                            }
                        }
                        binding.clHaveContent.visibility = View.GONE
                        binding.clNoContent.visibility = View.VISIBLE
                        binding.itemSelfRank.ivFabulous.visibility = View.GONE
                        binding.itemSelfRank.tvFabulousCount.visibility = View.GONE
                        binding.itemSelfRank.ivPlay.visibility = View.GONE
                        binding.flFrame.visibility = View.GONE
                        binding.itemSelfRank.tvName.text = "暂无排行"
                        binding.itemSelfRank.tvNum.text = "..."
                        binding.itemSelfRank.tvNum.setBackgroundResource(R.drawable.flow_bg_ffa55000_round_8)
                        //暂无排行
                        binding.lBottomAction.visibility = View.GONE
                        binding.llReadPlan.visibility = View.GONE
                        ImageLoaderManager.getInstance().loadCircleImage(
                            userInfo?.head_img,
                            R.mipmap.ic_book_default_cover,
                            binding.itemSelfRank.ivHead
                        )
                    }
                    // A null list leaves the previous rows in place. Rankings are numbered by list
                    // order before the own entry is removed. Example: for [A, B, C] with best B,
                    // the rows get ranks 1, 2 and 3, then B is dropped, so A keeps 1 and C keeps
                    // 3.
                    data.res.list?.let {
                        mDataList.clear()
                        mDataList.addAll(it)
                        mDataList.forEachIndexed { index, data ->
                            data.ranking = index + 1
                        }
                        data.res.best_data?.let {
                            mDataList.remove(it)
                        }
                        mFlowWorksRankAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Both counts are capped at "9999+", and the share button stays hidden unless the result
        // carries share_data.
        vm.getBookSideData.observe(this@WorksRankV1Activity, androidx.lifecycle.Observer {
            if (it is WorksRankData.BookSideResult) {
                mFlowBookSideRes = it.res
                binding.apply {
                    LogUtil.i("ImageLoaderManager.getInstance().loadImage(it.res.book_info?.pictureBookCover, ivWorkCover)")
                    tvFabulousCount.text =
                        if ((it.res.total_praise_num ?: 0) <= 9999) "${it.res.total_praise_num ?: 0}" else "9999+"
                    LogUtil.i("tvFabulousCount.text = it.res.total_praise_num.toString()")
                    tvWorksCount.text =
                        if ((it.res.data_num ?: 0) <= 9999) "${it.res.data_num ?: 0}" else "9999+"
                    LogUtil.i("tvWorksCount.text = it.res.data_num.toString()")
                    btnShare.visibility = View.GONE
                    it.res.share_data?.let {//默认不显示分享 有数据后添加显示
                        btnShare.visibility = View.VISIBLE
                    }
                    ivWorkCover.load(it.res.book_info?.pictureBookCover)
                    tvBookName.text = it.res.book_info?.pictureBookName ?: ""
                }
            }
        })
        StatisticsHelper.getHelper().customEventTrack(
            "rankLayerView", "", mapOf(
                "window_name" to "绘本作品榜"
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two request codes are checked separately. One reruns the view model's post-download
        // action with the current book detail. The other opens the exercise route for the cached
        // next book, and does nothing if no next book was stored.
        if (DOWNLOAD_BOOK_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            vm.actionAfterDownload.invoke(vm.bookDetail.value)
        }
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

    /**
     * city_id：全国榜时为空
     */
    private fun refreshRankList(city_id: String?) {
        // With no signed-in user, member_id.toString() sends the text "null". A null city id is
        // sent as an empty string, which selects the national board. The other arguments are
        // passed exactly as written.
        vm.getRankList(
            userInfo?.member_id.toString(),
            "2",
            "3",
            bookId,
            "50",
            city_id ?: ""
        )
    }

    /**
     * True for the same two entry points that refreshNextBtn uses to hide the next button.
     */
    private fun getNeedInvisibleNextLevel(): Boolean {
        return from == FollowReadRankFromEnum.BOOK_DETAILS.getValue()
                || from == FollowReadRankFromEnum.MY_WORK.getValue()
    }

    private fun toShare() {
        // A dialog opens only when cached side data with share_data exists. The click event after
        // this block is logged either way.
        mFlowBookSideRes?.let {
            val weChatShareBean = WeChatShareBean()
            it.share_data?.let {
                weChatShareBean.webUrl = it.url
                weChatShareBean.title = it.title
                weChatShareBean.description = it.content
                weChatShareBean.imageUrl = it.cover
                ShareDialogV5(
                    this,
                    weChatShareBean,
                    onShareActionListener = object : ShareDialogV5.OnShareActionListener {
                        override fun onWechatShared() {
                            StatisticsHelper.getHelper().customEventTrack(
                                "rankShareTypeClick", "", mapOf(
                                    "window_name" to "绘本作品榜",
                                    "button_name" to "微信"
                                )
                            )
                        }

                        override fun onMomentShared() {
                            StatisticsHelper.getHelper().customEventTrack(
                                "rankShareTypeClick", "", mapOf(
                                    "window_name" to "绘本作品榜",
                                    "button_name" to "朋友圈"
                                )
                            )
                        }

                        override fun onDissmissd() {
                            StatisticsHelper.getHelper().customEventTrack(
                                "rankShareTypeClick", "", mapOf(
                                    "window_name" to "绘本作品榜",
                                    "button_name" to "关闭"
                                )
                            )
                        }
                    }
                ).show()
            }
        }
        StatisticsHelper.getHelper().customEventTrack(
            "rankShareClick", "", mapOf(
                "window_name" to "绘本作品榜"
            )
        )
    }

    /**
     * 返回首页
     * next:是否是下一关
     */
    private fun performToHome(next: Boolean = false) {
        // Logs the next-click event when next is true, and the back-home event otherwise.
        StatisticsHelper.getHelper().customEventTrack(
            if (next) "rankNextClick" else "rankBackHomeClick",
            "",
            null
        )
        // A null from is sent as the NONE value.
        ARouter.getInstance().build("/study/main_page")
            .withBoolean("IS_NEED_AUTO_JUMP", next)
            .withInt(
                "from",
                if (from == null) FollowReadRankFromEnum.NONE.getValue() else from!!
            )
            .navigation()
    }

    @DrawableRes
    private fun getPlayIcon(position: Int): Int {
        return rankPlay.let {
            // For the current position: pause while playing, a loading icon while loading, and the
            // play icon otherwise. Every other position always gets the play icon.
            if (it.isCurrent(position)) {
                if (it.isPlaying) {
                    R.mipmap.ic_ranking_pause_white_stroke
                } else if (it.isLoading) {
                    R.mipmap.ic_ranking_loading
                } else {
                    R.mipmap.ic_play_yellow_white_stroke
                }
            } else {
                R.mipmap.ic_play_yellow_white_stroke
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the screen is no longer visible; onResume does not restart it.
        rankPlay.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the finish observer, releases the adapter's player and cancels the timer, which
        // also drops any pending breathing task.
        LiveDataEventUtil.clear(KEY_FINISH_RANK_ACTIVITY, observer)
        mFlowWorksRankAdapter.releasePlayer()
        timer.cancel()
    }

    fun getShowName(name: String?): String {
        // Both a null name and an empty name fall back to the default label.
        return if (name.isNullOrEmpty()) "宝贝" else name
    }

    /**
     * 开始执行呼吸按钮动画效果
     */
    private fun startScaleBreathAnimation() {
        //摇晃
        val mAnimationRotate = RotateAnimation(
            0F, 10F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // Rotates around the view's centre between plus and minus 10 degrees, swinging twice
        // within the 800 ms and ending back at 0.
        mAnimationRotate.interpolator = CycleInterpolator(2f)
        mAnimationRotate.repeatCount = 0 // 不重复
        mAnimationRotate.duration = 800

        // 创建定时任务
        breathTask?.cancel()
        // First runs 2 s after scheduling and then every 3 s, until the task is replaced or the
        // timer is cancelled.
        breathTask = object : TimerTask() {
            override fun run() {
                mHandler.post {
                    binding.btnNextPage.startAnimation(mAnimationRotate)
                }
            }
        }.also { timer.schedule(it, 2000L, 3000L) }
    }

    /**
     * One Timer for the whole activity; it is cancelled only in onDestroy, because a cancelled
     * Timer cannot accept new tasks.
     */
    private val timer: Timer by lazy {
        Timer()
    }

    private var breathTask: TimerTask? = null

    /**
     * 根据下一关类型修改下一关按钮
     */
    fun changeNextLevelBtnResource() {
        // A book or game next-level type shows the matching icon; any other type hides the whole
        // next layout.
        when (NextLevelType.getTypeByValue()) {
            NextLevelType.BOOK_LEVEL -> {
                binding.layoutNext.visibility = View.VISIBLE
                binding.btnNextPageType.visibility = View.VISIBLE
                binding.btnNextPageType.setImageResource(R.mipmap.flow_rank_nextlevel_book) //书籍
            }
            NextLevelType.GAME_LEVEL -> {
                binding.layoutNext.visibility = View.VISIBLE
                binding.btnNextPageType.visibility = View.VISIBLE
                binding.btnNextPageType.setImageResource(R.mipmap.flow_rank_nextlevel_game) //游戏
            }
            else -> {
                binding.layoutNext.visibility = View.GONE
                binding.btnNextPageType.visibility = View.GONE
            }
        }
    }

    /**
     * Screen sizes are adapted against a design of 812 dp, measured on the width, because
     * isBaseOnWidth returns true.
     */
    override fun getSizeInDp(): Float = 812f

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, so likes and plan progress made on
        // other pages show up here.
        vm.getBookSide(userInfo?.member_id.toString(),bookId)
        vm.getPlanInfo()
        val city_id = if (binding.rankTabView.currentLocation == 0) {
            userInfo?.city_id
        } else ""
        refreshRankList(city_id)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only from is re-read from a new intent, and only when that extra is present; the other
        // fields keep the values they had at launch.
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", FollowReadRankFromEnum.NONE.getValue())
            refreshNextBtn()
        }
    }

    private fun refreshNextBtn() {
        binding.btnNextPage.visibility = if (
            from == FollowReadRankFromEnum.BOOK_DETAILS.getValue()
            || from == FollowReadRankFromEnum.MY_WORK.getValue()
        ) View.GONE else View.VISIBLE
        // The next-level icon is set only while the button is visible.
        if (binding.btnNextPage.visibility == View.VISIBLE) {
            changeNextLevelBtnResource()
        }
    }

    companion object {
        /**
         * Key of the LiveData event that closes this screen when true is posted.
         */
        const val KEY_FINISH_RANK_ACTIVITY = "KEY_FINISH_RANK_ACTIVITY" // 结束当前页面

        const val NO_SHOW = 0
        const val SHOW_ON_NEXT_WEEK = 7
        const val SHOW_ON_NEXT_MONTH = 30

        /**
         * Compared with requestCode in onActivityResult to rerun the view model's post-download
         * action.
         */
        const val DOWNLOAD_BOOK_REQUEST_CODE = 1004
    }
}
