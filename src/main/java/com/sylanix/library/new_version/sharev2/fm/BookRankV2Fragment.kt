/*
 * Runs the per-book rank page. It resolves the book id from the host activity's intent, seeds
 * pageData and the weekly rank type, then lets the base class build its views before it sets up
 * tabs, requests rank data and prepares the next step. The view model's book-side LiveData fills
 * the right-hand latest-work panel with the hot count, the portfolio count, the cover and the
 * share button, and switches between that panel and an empty state. That data is fetched again on
 * every resume and after each interaction update. When rank data arrives, initCurrentRankBookWords
 * backfills missing book info, shows either the user's own row or a follow-read prompt, and
 * scrolls the list to the user.
 */
package com.sylanix.library.new_version.sharev2.fm

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.FollowReadRankFromEnum
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentBookRankV2Binding
import com.sylanix.library.databinding.IcBookResultAndRankViewBinding
import com.sylanix.library.mvp.bookreadfollow.event.BookDataEvent
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.helper.BookClickHelper
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.sharev2.callback.RankListSelect
import com.sylanix.library.new_version.sharev2.callback.RankRegionType
import com.sylanix.library.new_version.sharev2.callback.RankTimeType
import com.sylanix.library.new_version.sharev2.data.BookInfoData
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.resp.RankWork
import com.sylanix.library.new_version.sharev2.dialog.RankShareDialog
import com.sylanix.library.new_version.sharev2.util.LiveDataEventUtil
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import org.greenrobot.eventbus.EventBus

class BookRankV2Fragment : BaseRankV2Fragment<FragmentBookRankV2Binding>() {

    /**
     * getIntExtra returns 0 when the extra is missing or is not an Int, and currentBookId then
     * falls back to bookIdStr.
     */
    private val bookId by lazy {
        activity?.intent?.getIntExtra("bookId", 0)
    }
    private val bookIdStr by lazy {
        activity?.intent?.getStringExtra("bookId")
    }
    /**
     * Route parameter that the ARouter injector sets from the fragment arguments; it starts as the
     * NONE value and is passed on as the "from" extra when jumping to the follow-read page.
     */
    @JvmField
    var from: Int? = FollowReadRankFromEnum.NONE.value
    /**
     * The close observer, pageData and rankTimeType are set before super.initView runs, and tab
     * setup, the rank request and the next step run only after it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        registerCloseEvent()
        dealPageData()
        super.initView(savedInstanceState)
        initTabLayout()
        requestRankData()
        initNextStep()
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        binding.ivBookPortfolioShare.onceClick {
            clickPoint("分享最新")
            // Nothing happens until the book-side response has arrived.
            vm.mFlowBookSideRes.value?.let {
                toShareLatestWork(it)
            }
        }
        binding.ivBookPortfolioBg.onceClick {
            clickPoint("作品集")
            RouteDelegate.build("/library/booklistV3")
                .withString("bookId", currentBookId.toString())
                .jump()
        }

        // The text label forwards its tap to the tips icon, so both share one onceClick handler
        // and one click point.
        binding.tvToRankListMsg.setOnClickListener {
            binding.ivTipsRankList.performClick()
        }
        binding.ivTipsRankList.onceClick {
            binding.clBookRankShowMsg.visibility = View.VISIBLE
            clickPoint("如何上榜")
        }
        binding.ivRankListWorkMsgClose.onceClick {
            binding.clBookRankShowMsg.visibility = View.GONE
        }
        binding.maskView.onceClick {
            //阻止点击事件
        }

        vm.mFlowBookSideRes.observe(this) {
            // Finds the PictureBookType whose requestLevel equals the response level; a null
            // response or a missing level becomes -1, and an unmatched level falls back to RAZ.
            pageData.bookInfo?.run {
                this.bookType = PictureBookType.entries.find { pbt ->
                    pbt.requestLevel == (it?.book_info?.level ?: -1)
                }?.typeName ?: PictureBookType.RAZ.typeName
            }
            val isVisible = it?.run {
                val hotCount = this.total_hot_num ?: 0
                // Counts above 9999 are capped, so 12000 shows "9999+" while 9999 shows as itself;
                // a null count shows 0.
                binding.tvHotCountNumber.text = if (hotCount > 9999) "9999+" else hotCount.toString()

                val portfolioCount = this.data_num ?: 0
                binding.tvBookPortfolioCount.text =
                    if (portfolioCount > 9999) "9999+" else portfolioCount.toString()

                binding.ivCoverBookLatest.load(this.book_info?.pictureBookCover)
                binding.ivBookPortfolioShare.visibility =
                    if (this.share_data == null) View.GONE else View.VISIBLE

                // The page-view point fires on each non-null emission, not once per page.
                addPonit(
                    ShareV2PointHelper.event_bookRankinglistView,
                    "绘本馆-排行榜页面访问",
                    bookInfoData = pageData.bookInfo
                )
                // The panel is shown only when data_num is positive; a null response, or 0 works,
                // shows the no-content view instead.
                return@run portfolioCount > 0
            } ?: false

            binding.clBookRankRightHave.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.clNoContent.visibility = if (isVisible) View.GONE else View.VISIBLE
        }

        // After each interaction update, the side data is fetched again so the hot count is
        // current.
        vm.studyOpusInteract.observe(this) {
            getRightLatestWork()
        }
    }

    private fun toShareLatestWork(data: FlowBookSideRes) {
        // Missing share_data shows an error toast instead of opening the dialog.
        if (data.share_data == null) {
            activity?.let {
                ToastUtil.show(it, "分享数据异常")
            }
            return
        }
        val share = WeChatShareBean().apply {
            data.share_data?.let {
                webUrl = it.new_url
                title = it.title
                description = it.content
                imageUrl = it.cover
            }
        }
        RankShareDialog(requireActivity(), share,
            object : RankShareDialog.OnShareActionListener {
                override fun onDissmissd() {}
                override fun onMomentShared() {
                    // Both share channels add hot through the same interaction request with type 2
                    // and then log the channel name; dismissing the dialog does neither.
                    addHotByShareNewLatest(data)
                    addPonit(
                        ShareV2PointHelper.event_bookRankinglistShareClick,
                        "绘本作品榜 最新作品点击渠道",
                        bookInfoData = null,
                        otherData = mutableMapOf<String, String>().apply {
                            this["button_name"] = "微信朋友圈"
                        }
                    )
                }
                override fun onWechatShared() {
                    addHotByShareNewLatest(data)
                    addPonit(
                        ShareV2PointHelper.event_bookRankinglistShareClick,
                        "绘本作品榜 最新作品点击渠道",
                        bookInfoData = null,
                        otherData = mutableMapOf<String, String>().apply {
                            this["button_name"] = "微信分享"
                        }
                    )
                }
            }).show()
    }
    private fun addHotByShareNewLatest(data: FlowBookSideRes) {
        requestAddOpusInteract(data.opus_id, data.uid, 2)
    }

    /**
     * Registered first in initView, so a true value posted under KEY_CLOSE_PAGE finishes the
     * activity while this fragment's lifecycle is active; the same observer instance is removed in
     * onDestroy.
     */
    private fun registerCloseEvent() {
        LiveDataEventUtil.with<Boolean>(KEY_CLOSE_PAGE)
            .observe(this, observer)
    }

    override fun initCurrentRankBookWords() {
        super.initCurrentRankBookWords()
        // When the base class found no entry for the user, the response's opus_data is used as the
        // user's work.
        if (mySelfCurrentRankInfo == null) {
            mySelfCurrentRankInfo = rankBookListResp?.opus_data
        }
        //数据兜底
        if (pageData.bookInfo?.ThemeCn.isNullOrEmpty()) {
            rankBookListResp?.let {
                pageData.bookInfo?.pictureBookCover = it.book_cover
                pageData.bookInfo?.pictureBookName = it.book_name
                pageData.bookInfo?.ThemeCn = it.book_theme
                pageData.bookInfo?.lowerLevelDesc = it.book_level
            }
        }
        initCurrentBookInfo()
        initCurrentMaxWordsInfo()
        //刷新列表当前数据显示状态
        getCurrentFragment()?.notifyData(
            RankListSelect(rankTimeType, mySelfCurrentRankInfo, rankBookListResp), isGetOnTheList
        )
        if (isGetOnTheList) {
            //跳转到当前用户位置
            getCurrentFragment()?.scrollToUserItem(mySelfRankNumIndex)
        }
    }

    /**
     * Uses the logged-in member id; with no user info, calling toString on null yields the text
     * "null".
     */
    private fun getRightLatestWork() {
        vm.getBookSide(DataManager.userInfo?.member_id.toString(), currentBookId.toString())
    }

    override fun onResume() {
        super.onResume()
        getRightLatestWork()
    }

    /**
     * The user's row is always shown. With a work, the row shows that work and adds the hot and
     * thumbs/share icons when it is not on the list; without one, the row becomes the follow-read
     * prompt.
     */
    private fun initCurrentMaxWordsInfo() {
        bindContainer.flMyRankItem.visible()
        bindContainer.icMyRankItem.tvFollowRead.gone()
        if (mySelfCurrentRankInfo != null) {
            initMySelfCurrentWordsInfo()
            if (!isGetOnTheList) {
                LogUtil.i(" initCurrentMaxWordsInfo 当前最高分数作品未上榜 $mySelfRankNumIndex")
                bindContainer.icMyRankItem.ivIconHotFire.visible()
                bindContainer.icMyRankItem.ivThumbsUpOrShare.visible()
            }
        } else {
            showGoReadAlong()
        }
    }


    /**
     * The base behaviour runs first, then the chosen work is shared along with its rank.
     */
    override fun toShare(rankWorld: RankWork?, rankNum: Int) {
        super.toShare(rankWorld, rankNum)
        shareOtherWork(rankWorld, rankNum)
    }

    private fun showGoReadAlong() {
        // Placeholder row for a user with no work: a "--" rank, the baby name or a default name,
        // the city, and only the follow-read button visible.
        bindContainer.icMyRankItem.tvRankingNum.text = "--"
        bindContainer.icMyRankItem.tvName.text =
            if (TextUtils.isEmpty(DataManager.userInfo?.baby_name)) "宝贝" else DataManager.userInfo?.baby_name
        bindContainer.icMyRankItem.tvArea.text = DataManager.userInfo?.city_name ?: ""
        bindContainer.icMyRankItem.ivThumbsUpOrShare.setImageResource(R.mipmap.icon_btn_circle03_share_orange)
        bindContainer.icMyRankItem.tvHotNum.text = ""
        bindContainer.icMyRankItem.ivThumbsUpOrShare.gone()
        bindContainer.icMyRankItem.ivPlayWord.gone()
        bindContainer.icMyRankItem.ivIconHotFire.gone()
        bindContainer.icMyRankItem.tvFollowRead.visible()
        bindContainer.icMyRankItem.tvFollowRead.onceClick {
            goReadAlong()
        }
    }

    private fun goReadAlong() {
        clickPoint("去跟读")
        // Playback is stopped before leaving the page.
        stopPlayAll()
        pageData.bookInfo?.id?.let { bookId ->
            val bookDetails = vm.fetchBookDetails(bookId)
            // Observed with the activity as lifecycle owner, so this observer follows the
            // activity's lifecycle rather than the fragment's; a null result opens the VIP dialog
            // instead of navigating.
            bookDetails.observe(requireActivity()) { details ->
                if (details != null) {
                    LogUtil.i("分享2.0 执行 调用 toFollowReadPage ")
                    vm.toFollowReadPage(requireActivity(), details) {
                        // The book data is posted sticky before the jump, so the follow-read page
                        // can still receive it after it subscribes.
                        EventBus.getDefault()
                            .postSticky(BookDataEvent(details, "follow", 0, 0, 0))
                        RouteDelegate.build("/library/readfollow_new_version_v6")
                            .withString("entrance", "排行榜")
                            .withInt("from", from!!)
                            .jump()
                    }
                } else {
                    BookClickHelper.showVipDialog(requireActivity())
                }
            }
        }
    }

    private fun dealPageData() {
        // Weekly ranking is the default. bookInfo starts with only the resolved id and is filled
        // later by the rank-response fallback and by the book-side level.
        rankTimeType = RankTimeType.WEEK
        pageData = SharePageV2Data().apply {
            LogUtil.e("int bookId:$bookId")
            this.bookInfo = BookInfoData(currentBookId)
        }
    }

    /**
     * Prefers the Int extra. When that is 0, the String extra is parsed, and 0 is used if neither
     * is present; for example, "123" stored as a String gives 0 from getIntExtra, so the id 123
     * comes from bookIdStr.
     */
    private val currentBookId by lazy {
        val id = bookId ?: 0
        if (id == 0) {
            bookIdStr?.toInt() ?: 0
        } else {
            id
        }
    }

    override val bindContainer: IcBookResultAndRankViewBinding
        get() = binding.icDataView

    override fun getContentLayoutId(): Int = R.layout.fragment_book_rank_v2

    override fun getFlushDataAlertView(): TextView = binding.tvDataFlushAlert

    /**
     * Only a true value finishes the host activity; false is ignored.
     */
    private val observer = Observer<Boolean> {
        if (it) {
            activity?.finish()
        }
    }

    /**
     * Every base-class click point is routed here. The book and rank arguments are dropped, and
     * pageData.bookInfo is logged instead.
     */
    override fun clickPoint(clickButtonName: String, bookInfo: BookInfoData?, rankData: RankWork?) {
        //排行榜点击
        bookRankClickPoint(clickButtonName)
    }

    /**
     * Adds list status, list name and city to otherData before logging, and overwrites any caller
     * entries under those keys. The city is the nationwide label, or the user's city with a fixed
     * fallback text when it is unknown.
     */
    fun bookRankClickPoint(
        button_name: String,
        bookInfoData: BookInfoData? = pageData.bookInfo,
        otherData: MutableMap<String, String> = mutableMapOf()
    ) {
        otherData["ranking_liststatus"] = if (isGetOnTheList) "已上榜" else "未上榜"//【排行榜状态】枚举值：["已上榜","未上榜"]
        otherData["ranking_listname"] = rankTimeType.selectText//【榜单名称】
        otherData["ranking_listcity"] = when (rankRegionType) {
            RankRegionType.Nationwide -> "全国"
            else -> DataManager.userInfo?.city_name ?: "火星"
        }//【排行榜城市】

        ShareV2PointHelper.addPoint(
            ShareV2PointHelper.event_bookRankinglistClick,
            "排行榜版本绘本结束页面点击",
            buttonName = button_name,
            bookInfoData = bookInfoData,
            otherData = otherData
        )
    }

    override fun onDestroy() {
        // Removes the close observer that initView registered.
        LiveDataEventUtil.clear(KEY_CLOSE_PAGE, observer)
        super.onDestroy()
    }

    companion object {
        const val KEY_CLOSE_PAGE = "KEY_FINISH_RANK_ACTIVITY"
        const val DOWNLOAD_BOOK_REQUEST_CODE = 1004
    }
}
