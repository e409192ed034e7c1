/*
 * Hosts a book-ranking screen with day, week and all-time tabs, each a RankViewPagerDataFragment
 * page in a ViewPager2, and pins the user's own entry in a separate row. Requests go out through
 * the activity-scoped ResultAndNewRankViewModel; the rankBookList observer stores each response,
 * updates the rank list and fires subclass hooks. Tab switches either refetch or replay a page's
 * cached response through that same LiveData. The thumbsUpOrShareAct map decides, per tab, whether
 * a switch must refetch. Two players are shared: playWorker for prompt sounds and listPlayWorker
 * for recordings from every page and the pinned row.
 */
package com.sylanix.library.new_version.sharev2.fm

import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.wechat.bean.WeChatShareBean
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.load
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.databinding.IcBookResultAndRankViewBinding
import com.sylanix.library.new_version.sharev2.adapter.BookRankAdapterClickType
import com.sylanix.library.new_version.sharev2.adapter.StudyResultV2RankPagerAdapter
import com.sylanix.library.new_version.sharev2.callback.RankRegionType
import com.sylanix.library.new_version.sharev2.callback.RankTimeType
import com.sylanix.library.new_version.sharev2.data.BookInfoData
import com.sylanix.library.new_version.sharev2.data.SharePageV2Data
import com.sylanix.library.new_version.sharev2.data.req.RankBookListReq
import com.sylanix.library.new_version.sharev2.data.req.ReportUserAudioReq
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.RankBookListResp
import com.sylanix.library.new_version.sharev2.data.resp.RankWork
import com.sylanix.library.new_version.sharev2.dialog.RankRulesTipsDialog
import com.sylanix.library.new_version.sharev2.dialog.RankShareDialog
import com.sylanix.library.new_version.sharev2.dialog.SettingAreaTipsDialog
import com.sylanix.library.new_version.sharev2.util.RankingPlayLogicUtil
import com.sylanix.library.new_version.sharev2.util.ShareV2PointHelper
import com.sylanix.library.new_version.sharev2.view.ReportAudioDialog
import com.sylanix.library.new_version.sharev2.vm.ResultAndNewRankViewModel
import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sylanix.lib.widget.util.ToastUtil

/**
 * Subclasses supply bindContainer and may override the open hooks; stopping and releasing players
 * is handled here in onPause and onDestroy.
 */
abstract class BaseRankV2Fragment<VB:ViewDataBinding> : BaseVBFragment<VB>() {

    //当前的 的 opus_id
    protected var opus_id: Long? = null

    //是否首次加载
    protected var isFirstLoad = true

    /**
     * Latest non-null response from the rankBookList observer; the pinned row and the rules dialog
     * read from it.
     */
    protected var rankBookListResp: RankBookListResp? = null

    //当前的 时间榜单  天 、周 、 永久榜
    protected var rankTimeType = RankTimeType.DAY         //默认 是 天榜

    /**
     * Starts at Honichi; initAreaInfo sets MARS or Honichi from the user's city, and the region
     * button cycles it.
     */
    protected var rankRegionType = RankRegionType.Honichi

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * LiveData.
     */
    protected val vm by lazy {
        ViewModelProvider(requireActivity()).get(ResultAndNewRankViewModel::class.java)
    }

    /**
     * 排行榜 种类 ：日榜 周榜 总榜
     */
    //<标识，数据逻辑片段>
    private val rankFragmentList by lazy {
        // mutableMapOf keeps insertion order, so the adapter's pages are DAY, WEEK, ALL. All three
        // pages share listPlayWorker and route item clicks and reload requests back here.
        mutableMapOf<RankTimeType, RankViewPagerDataFragment>().also {
            //日榜
            it[RankTimeType.DAY] = RankViewPagerDataFragment().apply {
                // Sharing one player means a recording started on any tab is the one reported
                // through the play callback in initPlayer.
                initPlayWorker(playWorker = this@BaseRankV2Fragment.listPlayWorker)
                onItemViewClick = ::onAdapterItemClick
                // A reload reloads the tab held in rankTimeType when it runs, not the tab this
                // page was built for.
                onReloadRequest = {
                    requestRankData()
                }
            }
            //周榜
            it[RankTimeType.WEEK] = RankViewPagerDataFragment().apply {
                initPlayWorker(playWorker = this@BaseRankV2Fragment.listPlayWorker)
                onItemViewClick = ::onAdapterItemClick
                onReloadRequest = {
                    requestRankData()
                }
            }
            //总榜
            it[RankTimeType.ALL] = RankViewPagerDataFragment().apply {
                initPlayWorker(playWorker = this@BaseRankV2Fragment.listPlayWorker)
                onItemViewClick = ::onAdapterItemClick
                onReloadRequest = {
                    requestRankData()
                }
            }
        }
    }

    /**
     * Built from the map's values in map order, so page indexes follow the order DAY, WEEK, ALL.
     */
    private val viewPagerAdapter by lazy {
        StudyResultV2RankPagerAdapter(
            rankFragmentList.values.toMutableList(),
            requireActivity()
        )
    }

    //播放提示音频
    protected val playWorker: PlayWorker by lazy {
        // Listeners are empty; this worker only plays prompt audio such as the sound in
        // gotoPersonalCenter.
        MediaPlayerHelper.getInstance().createAudioWorker()
            .setOnMediaStartListener {
            }
            .setOnMediaCompleteListener {
            }.setOnAutoCompleteListener {
            }
    }

    /**
     * 播放排行榜中的 阅读 音频
     */
    private val listPlayWorker by lazy {
        // Plays recordings from the list; position -1 means the user's own pinned row.
        RankingPlayLogicUtil().apply {

        }
    }

    //当前书籍 自己的 当前排名信息
    protected var mySelfCurrentRankInfo : RankWork? = null

    //是否播放 自己的作品  false ： 否  true:是
    protected var isPlayMySelfRecord = false

    //排行榜列表
    protected var rankWorkList : MutableList<RankWork> = mutableListOf()

    // 是否 上榜
    protected var isGetOnTheList : Boolean = false
        get() {
            // Each read rescans the list, and the scan also updates mySelfRankNumIndex.
            field = isOnTheRankList()
            return field
        }

    /**
     * Index of the user's work in rankWorkList, or -1; set by isOnTheRankList and reset on each
     * new response.
     */
    protected var mySelfRankNumIndex = -1

    // 当前是否 触发 点赞或分享行为  true  false
    // <标识，是否进行点赞或分享>
    private val thumbsUpOrShareAct = mutableMapOf(
        RankTimeType.DAY to false,
        RankTimeType.WEEK to false,
        RankTimeType.ALL to false,
    )

    /**
     * The map holds true when that tab must refetch on its next selection (see initTabLayout); the
     * default argument marks every tab that way.
     */
    protected fun resetThumbsUpOrShareActAll(act: Boolean = true) {
        thumbsUpOrShareAct.apply {
            for (key in keys) {
                set(key, act)
            }
        }
    }

    /**
     * Backed by the view model, so the page data outlives this fragment's view and is shared with
     * the activity.
     */
    protected var pageData: SharePageV2Data
        get() = vm.savePageData
        set(value) {
            vm.savePageData = value
        }

    /**
     * Set only by toThumbsUp, so the interaction observer refreshes only after likes; share
     * results are ignored and just clear this flag.
     */
    private var isThumbsUp = false

    // 点赞后待播放动画的条目，榜单刷新后再播放
    private var adapterThumbsUp: BookRankAdapterClickType? = null

    /**
     * True only when the runtime instance is a StudyResultV2RankFragment; it picks whether the
     * pinned row plays local uploads or server URLs.
     */
    private val isReadBookResult by lazy {
        this is StudyResultV2RankFragment
    }


    /**
     * Order matters: the pager must have its adapter before the observers can address the current
     * page.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initViewPager()

        //初始化地区信息
        initAreaInfo()

        //初始化榜单书籍信息
        initRankBookInfo()

        //初始化点赞分享
        initStudyOpusInteract()

        //初始化播放
        initPlayer()
    }

    /**
     * Set by the region button so the next rank response records a city-switch point exactly once.
     */
    private var isClickCityBtn = false

    /**
     * The callback position says which icon to refresh: -1 redraws the pinned row's play icon, and
     * any other value redraws that item on the current page.
     */
    private fun initPlayer() {
        listPlayWorker.setPlayCallback(object : RankingPlayLogicUtil.PlayNotifyCallback {
            override fun changeCall(pos: Int, playStruts: RankingPlayLogicUtil.PlayStruts) {
                logTag(" listPlayWorker.setPlayCallback : pos = $pos playStruts = ${playStruts}")
                if (pos == -1) {
                    //我自己的播放状态
                    bindContainer.icMyRankItem.ivPlayWord.setImageResource(getPlayIcon(pos))
                } else {
                    //其余信息的播放状态
                    val fragment = getCurrentFragment()
                    fragment?.notifyItemChanged(pos)
                }
            }
        })
    }

    /**
     * Observed with the activity as owner, so the observer lives as long as the activity, not just
     * this view.
     */
    private fun initStudyOpusInteract() {
        //用于监听 点赞和发布
        vm.studyOpusInteract.observe(requireActivity()) {
            // A non-empty message is shown instead of refreshing; an empty or null message reloads
            // the current tab, so the like shows up.
            if (isThumbsUp && it != null) {
                if (!it.message.isNullOrEmpty()) {
                    ToastUtil.show(requireActivity(), it.message)
                } else {
                    requestRankData(rankTimeType)
                }
            }
            isThumbsUp = false
        }

    }

    //专门用于处理 Fragment 切换后回来的 数据刷新
    override fun onResume() {
        // The first resume is skipped because initView has already loaded; later resumes reread
        // the city and refetch, so changes made elsewhere appear.
        super.onResume()
        if (!isFirstLoad) {
            initAreaInfo()

            requestRankBookInfo()
        }
        isFirstLoad = false
    }


    /**
     * Picks the region from the user's city. No city means "火星", which selects MARS and shows the
     * help link. "海外" disables the region button and shows that word. Any other city selects
     * Honichi.
     */
    private fun initAreaInfo() {
        // 没有地区时 默认 火星
        var area: String = DataManager.getUserInfo()?.city_name ?: ""
        if (TextUtils.isEmpty(area)) {
            area = "火星"
        }
        LogUtil.i("initAreaInfo city_name = ${DataManager.getUserInfo()?.city_name}")
        LogUtil.i("initAreaInfo city_id = ${DataManager.getUserInfo()?.city_id}")
        if (area == "海外") {
            bindContainer.ivChange?.invisible()
            bindContainer.llRegion.isEnabled = false
        } else {
            bindContainer.ivChange?.visible()
            bindContainer.llRegion.isEnabled = true
        }
        bindContainer.tvRegionHelp.isEnabled = false
        var isFirstMAR = false
        if (area == "火星") {
            isFirstMAR = true
            rankRegionType = RankRegionType.MARS
            bindContainer.tvRegionHelp.visible()
            bindContainer.tvRegionHelp.isEnabled = true
        } else {
            rankRegionType = RankRegionType.Honichi
            bindContainer.tvRegionHelp.invisible()
        }
        bindContainer.tvRegion.text =
            if (area != "海外") rankRegionType.regionName else area
        // The click lambda captures isFirstMAR from this call, so the cycle is
        // Honichi→Nationwide→Honichi, or MARS→Nationwide→MARS for users with no city. Each step
        // refetches.
        bindContainer.llRegion.onceClick {
            when (rankRegionType) {
                RankRegionType.Honichi -> {
                    rankRegionType = RankRegionType.Nationwide
                    requestRankBookInfo()
                }

                RankRegionType.Nationwide -> {
                    if (isFirstMAR) {
                        //火星
                        bindContainer.tvRegionHelp.visible()
                        rankRegionType = RankRegionType.MARS
                    } else {
                        rankRegionType = RankRegionType.Honichi
                    }
                    requestRankBookInfo()
                }

                RankRegionType.MARS -> {
                    bindContainer.tvRegionHelp.invisible()
                    rankRegionType = RankRegionType.Nationwide
                    requestRankBookInfo()
                }
            }
            bindContainer.tvRegion.text = rankRegionType.regionName

            //将 全部的 点赞分享行为 置 false 解锁点赞分享功能
            resetThumbsUpOrShareActAll(false)
            isClickCityBtn = true

        }
    }

    /**
     * Default only fills in the book header; subclasses extend it.
     */
    protected open fun initNextStep() {

        initCurrentBookInfo()
    }


    /**
     * Observed with the view lifecycle, so updates stop once the view is destroyed.
     */
    private fun initRankBookInfo() {
        vm.rankBookList.observe(viewLifecycleOwner) {
            if (it != null) {
                // Called with no argument, which the page takes as the normal, non-error state.
                getCurrentFragment()?.showReloadView()
                // Clears the user's entry before the subclass hook, so a stale rank is never
                // reused.
                mySelfCurrentRankInfo = null
                mySelfRankNumIndex = -1
                rankBookListResp = it

                it.list?.let { list ->
                    this@BaseRankV2Fragment.rankWorkList = list.toMutableList()
                    initCurrentRankBookWords()

                    // Finds where the liked work sits in the refreshed list by opus_id, so the
                    // animation plays on the right row. Example: opus_id found at index 4 gives
                    // position 4; not found gives -1.
                    adapterThumbsUp?.run {
                        var position = -1
                        for ((index, rankInfo) in list.withIndex()) {
                            if (rankInfo.opus_id == this.opus_id) {
                                position = index
                                break
                            }
                        }
                        this.position = position
                        getCurrentFragment()?.showThumpUpAnim(this)
                        adapterThumbsUp = null
                    }
                }
            }
            // A null value, whether from a failed request or from a cached response that was
            // missing when replayed, marks this tab for a refetch on its next selection and shows
            // the reload view.
            if (it == null) {
                //请求数据失败 的情况下 不可再次 分享 点赞 可刷新数据
                thumbsUpOrShareAct[rankTimeType] = true
                getCurrentFragment()?.showReloadView(true)
            }
            if (isClickCityBtn) {
                isClickCityBtn = false
                clickPoint("切换城市")
            }
        }
    }

    /**
     * Stops playback and clears the current item first, so no recording from the old list keeps
     * playing. A missing book id is sent as 0, and the page size comes from the tab.
     */
    private fun requestRankBookInfo() {
        stopPlayAll(true)
        val pid = pageData.bookInfo?.id ?: 0
        vm.rankBookList(
            RankBookListReq(
                book_id = pid,
                opus_id = opus_id,
                time_type = rankTimeType.values,
                area_id = areaId,
                size = rankTimeType.dataListSize
            )
        )
    }

    /**
     * Nationwide sends no area; the other regions send the user's city id, or null if unknown.
     */
    private val areaId: Int?
        get() {
            return if (rankRegionType == RankRegionType.Nationwide) {
                null
            } else {
                DataManager.getUserInfo()?.city_id?.toInt()
            }
        }


    /**
     * Layout used by the base class; views are reached through bindContainer.
     */
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_study_result_v2_rank
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        bindContainer.llRankReward.onceClick {
            clickPoint("排行奖励")
            RankRulesTipsDialog.show(requireActivity(), rankBookListResp?.rule_pic)
        }

        bindContainer.tvRegionHelp.onceClick {
            clickPoint("火星问号")
            gotoPersonalCenter()
        }
    }

    protected abstract val bindContainer: IcBookResultAndRankViewBinding

    /**
     * Default does nothing; subclasses record the named click, defaulting to the current book.
     */
    open fun clickPoint(clickButtonName: String, bookInfo: BookInfoData? = pageData.bookInfo, rankData: RankWork? = null) {
    }

    /**
     * Plays the prompt sound, then opens the dialog whose confirm action routes to the user
     * center.
     */
    private fun gotoPersonalCenter() {
        playAudio(R.raw.mp3_upload_city_to_person_center)

        SettingAreaTipsDialog.show(requireActivity()) {
            RouteDelegate.jump("/usercenter/child_new_version")
        }
    }


    /**
     * Fills the pinned row for the user's own work. The row is hidden when the work already
     * appears in the list, using mySelfCurrentRankInfo if set or else the response's opus_data.
     */
    protected open fun initMySelfCurrentWordsInfo() {

        val isData = mySelfCurrentRankInfo?.let { isOnTheRankList(it) } ?: isOnTheRankList()

        LogUtil.i("initMySelfInfo 当前作品 下标信息 mySelfRankNumIndex :${mySelfRankNumIndex} ")
        if (isData) {
            bindContainer.flMyRankItem.gone()
        } else {
            bindContainer.flMyRankItem.visible()
        }

        // The label shows rank beyond the list size: "100+" when the tab's page size is 100, "50+"
        // otherwise.
        bindContainer.icMyRankItem.tvRankingNum.text = if (rankTimeType.dataListSize == 100) "100+" else "50+"

        bindContainer.icMyRankItem.ivHead.load(DataManager.getUserInfo()?.head_img, R.mipmap.default_avater, isCircle = true)
        // A null or true opus_is_rank_time shows the rank number; only an explicit false shows the
        // best-in-history tag.
        if (rankBookListResp?.opus_is_rank_time != false) {
            bindContainer.icMyRankItem.tvBestInHistory.gone()
            bindContainer.icMyRankItem.tvRankingNum.visible()
        } else {
            bindContainer.icMyRankItem.tvBestInHistory.visible()
            bindContainer.icMyRankItem.tvRankingNum.gone()
        }
        val childName = rankBookListResp?.opus_data?.name ?: DataManager.getUserInfo()?.baby_name
        bindContainer.icMyRankItem.tvName.text = if (childName.isNullOrEmpty()) "宝贝" else childName
        bindContainer.icMyRankItem.tvArea.text = rankBookListResp?.opus_data?.area_name ?: ""
        bindContainer.icMyRankItem.ivThumbsUpOrShare.setImageResource(R.mipmap.icon_share_btn_circle02_share)
        bindContainer.icMyRankItem.tvHotNum.text = "0"

        mySelfCurrentRankInfo?.apply {
            hot_num?.let {
                // Values over 9999 are capped as text, e.g. 12345 shows "9999+".
                bindContainer.icMyRankItem.tvHotNum.text = if (it > 9999) "9999+" else it.toString()
            }
        }

        bindContainer.icMyRankItem.ivThumbsUpOrShare.onceClick {
            // Passes rank -1, which shareOtherWork treats as "no rank number" when choosing the
            // title.
            toShare(mySelfCurrentRankInfo, -1)
        }
        // Both views start hidden; when the work is not a read-book result and the server gives no
        // URL list, neither is shown.
        bindContainer.icMyRankItem.ivPlayWord.gone()
        bindContainer.icMyRankItem.tvNoRecords.gone()
        if(isReadBookResult){
            if(pageData.userUploadVoices.size == 0){
                bindContainer.icMyRankItem.ivPlayWord.gone()
                bindContainer.icMyRankItem.tvNoRecords.visible()
            } else {
                bindContainer.icMyRankItem.ivPlayWord.visible()
                bindContainer.icMyRankItem.tvNoRecords.gone()
            }
        } else {
            rankBookListResp?.opus_data?.extra?.video_urls?.let {
                if (it.isEmpty()) {
                    bindContainer.icMyRankItem.ivPlayWord.gone()
                    bindContainer.icMyRankItem.tvNoRecords.visible()
                } else {
                    bindContainer.icMyRankItem.ivPlayWord.visible()
                    bindContainer.icMyRankItem.tvNoRecords.gone()
                }
            }
        }
        bindContainer.icMyRankItem.ivPlayWord.onceClick {
            playWorker.stop()
            //阅读 时
            if(isReadBookResult){
                // Merges server URLs not already in the local upload list, then plays all of them
                // in the pinned slot (-1).
                rankBookListResp?.opus_data?.extra?.video_urls?.let{
                    pageData.userUploadVoices.addAll(it.filterNot { url -> url in pageData.userUploadVoices })
                }
                toPlayVoice(-1, rankBookListResp?.opus_data)

                listPlayWorker.play(pageData.userUploadVoices, -1)
            } else {
                rankBookListResp?.opus_data?.let { opu->
                    opu.extra?.video_urls?.let{
                        toPlayVoice(-1, opu)

                        listPlayWorker.play(it.toMutableList(), -1)
                    }
                }
            }
        }
    }

    /**
     * Returns the page for rankTimeType, the same page getCurrentFragment returns with no
     * argument.
     */
    protected open fun getCurrentPlayingItemFragment(): RankViewPagerDataFragment? {
        return rankFragmentList[rankTimeType]
    }

    protected fun initCurrentBookInfo() {
        pageData.bookInfo?.let { pageV2Data ->

            bindContainer.tvBookName.text = pageV2Data.pictureBookName

            // Cover is center-cropped and rounded to 8 dp.
            val options = RequestOptions()
                .transform(RoundedCorners(DensityUtils.dp2px(context, 8f))) as RequestOptions
            options.transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(context, 8f)))

            pageV2Data.pictureBookCover?.let {
                Glide.with(requireActivity()).load(
                    it
                ).apply(options).into(bindContainer.ivBookCover)
            }
        }
    }

    private fun initViewPager() {
        bindContainer.vp2Rank.apply {
            adapter = viewPagerAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Swiping is off, so pages change only through setCurrentItem from the tab logic.
            isUserInputEnabled = false
            // Keeps all three pages alive, so a tab keeps its list and cached response when it is
            // not shown.
            offscreenPageLimit = rankFragmentList.size
        }
    }

    /**
     * On a tab change the pending like animation is cancelled with position -1. The new tab
     * refetches if it is empty or flagged; otherwise its cached response is replayed through
     * rankBookList so the observer rebuilds the state.
     */
    protected fun initTabLayout() {
        bindContainer.tlLayout.onSelectView = { _, nextTab, _ ->
            //不同 榜单 提示不一致
            if (nextTab == RankTimeType.DAY) {
                getFlushDataAlertView()?.text = "分享点赞越多，排名越高哦！每天0点开启新的一天排名～"
            } else {
                getFlushDataAlertView()?.text = "分享点赞越多，排名越高哦！每小时刷新1次排名和人气值，先读其他绘本吧～"
            }
            if (rankTimeType != nextTab) {

                //切换前清除点赞动画
                adapterThumbsUp?.run {
                    position = -1
                    getCurrentFragment()?.showThumpUpAnim(this)
                    adapterThumbsUp = null
                }

                // Both flags are cleared before the request, and requestRankData sets rankTimeType
                // to the new tab.
                if (isNeedRequest(nextTab) || thumbsUpOrShareAct[nextTab] == true) {
                    thumbsUpOrShareAct[rankTimeType] = false
                    thumbsUpOrShareAct[nextTab] = false
                    requestRankData(nextTab)
                } else {
                    stopPlayAll(true)
                    bindContainer.flMyRankItem.gone()
                    rankTimeType = nextTab
                    getCurrentFragment(nextTab)?.clearList()
                    // Reposting makes the observer refill rankWorkList and the pinned row from
                    // this page's response.
                    vm.rankBookList.postValue(getCurrentFragment(nextTab)?.rankBookListResp)
                    bindContainer.vp2Rank.setCurrentItem(nextTab.position, false)
                }
                // By this point both paths have set rankTimeType to the new tab, so the point
                // names the new tab.
                clickPoint(rankTimeType.pointText)
            }
        }
        bindContainer.tlLayout.select(rankTimeType)
    }

    /**
     * A page with no data also returns false, since a null size is not 0.
     */
    private fun isNeedRequest(nextTable: RankTimeType): Boolean {
        getCurrentFragment(nextTable)?.getData()
        return getCurrentFragment(nextTable)?.getData()?.size == 0
    }

    /**
     * Sets the tab before the request, because the request reads rankTimeType for time_type and
     * size.
     */
    protected fun requestRankData(type: RankTimeType = rankTimeType) {
        bindContainer.flMyRankItem.gone()
        rankTimeType = type
        // 请求前会停止播放
        requestRankBookInfo()
        bindContainer.vp2Rank.setCurrentItem(type.position, false)
    }

    protected fun getCurrentFragment(tab: RankTimeType = rankTimeType): RankViewPagerDataFragment? {
        return rankFragmentList[tab]
    }

    /**
     * Releases both players before the fragment goes away.
     */
    override fun onDestroy() {
        playWorker.stop()
        playWorker.release()
        listPlayWorker.destroy()
        super.onDestroy()
    }

    /**
     * 排行榜数据更新后 由子类处理
     */
    protected open fun initCurrentRankBookWords() {
    }

    /**
     * Stops both players; the flag is passed only to the list player.
     */
    protected fun stopPlayAll(clearCurrentPlay : Boolean = false) {
        playWorker.stop()
        listPlayWorker.stop(clearCurrentPlay)
    }

    //是否在排行榜 内部
    private fun isOnTheRankList(
        currentRankInfo: RankWork? = rankBookListResp?.opus_data,
    ): Boolean {
        currentRankInfo?.let {
            rankWorkList.forEachIndexed { index, rankInfo ->
                if ((it.uid ?: -1) == (rankInfo.uid ?: 0) && (it.opus_id ?: -1) == (rankInfo.opus_id
                        ?: 0)
                ) {
                    mySelfRankNumIndex = index

                    return true
                }
            }
        }
        return false
    }

    /**
     * Default only records the share click; subclasses open the share flow.
     */
    protected open fun toShare(rankWorld: RankWork? = null, rankNum: Int = -1) {
        clickPoint("分享")
    }

    /**
     * Dispatches a page click by type. Each type carries the row position, and the time-type
     * argument is ignored.
     */
    internal fun onAdapterItemClick(
        clickType: BookRankAdapterClickType,
        @Suppress("UNUSED_PARAMETER") rankTimeType: RankTimeType,
        rankData: RankWork,
    ) {
        when (clickType) {
            BookRankAdapterClickType.ToShare -> {
                toShare(rankData, clickType.position)
            }
            BookRankAdapterClickType.ThumbsUp -> {
                toThumbsUp(rankData, clickType)
            }
            BookRankAdapterClickType.PlayVoice -> {
                toPlayVoice(clickType.position, rankData)

            }
            BookRankAdapterClickType.ReportAudio -> {
                reportAudioClick(clickType.position, rankData)
            }
        }
    }

    private fun reportAudioClick(position: Int, rankData: RankWork) {
        addPonit("rankReportClick", "排行榜举报按钮点击", null)
        // The view model decides whether reporting is still allowed today, and the toast gives the
        // limit as three.
        if (!vm.checkReportAble()) {
            context?.let {
                ToastUtil.show(it, "每天仅能举报三次")
            }
            return
        }
        ReportAudioDialog(requireActivity()).apply {
            setOnSubmitClickListener {
                val req = ReportUserAudioReq()
                // A null opus id becomes an empty string and a null uid becomes 0, and every file
                // URL of the work is attached.
                req.opus_id = "${rankData.opus_id ?: ""}"
                req.be_reported_uid = rankData.uid ?: 0
                req.report_reason = it
                req.file_urls = arrayListOf<String>().apply {
                    addAll(rankData.extra?.video_urls ?: emptyList())
                }
                vm.reportUserAudio(req)
                addPonit("rankReportPopClick", "排行榜举报弹窗点击提交成功", null)
            }
            show()
            addPonit("rankReportPopView", "排行榜举报弹窗访问", null)
        }
    }

    /**
     * Records play or pause by the list player's state at click time; subclasses start the
     * playback itself.
     */
    protected open fun toPlayVoice(position: Int, @Suppress("UNUSED_PARAMETER") rankData: RankWork?) {
        if(!listPlayWorker.isPlaying()){
            clickPoint("播放")
        } else {
            clickPoint("暂停")
        }
    }

    /**
     * A null praise state does nothing. An unpraised work sends interaction type 1, stores the
     * click for the animation and clears all tab flags. An already-praised work only shows a
     * toast.
     */
    private fun toThumbsUp(rankV2Data: RankWork, clickType: BookRankAdapterClickType) {
        clickPoint("点赞")
        rankV2Data.is_praised()?.let {
            if (!it) {
                isThumbsUp = true
                resetThumbsUpOrShareActAll(false)
                adapterThumbsUp = clickType
                requestAddOpusInteract(rankV2Data.opus_id, rankV2Data.uid, 1)
            } else {
                ToastUtil.show(requireActivity(), "不能重复点赞")
            }
        }
    }

    /**
     * Needs mySelfCurrentRankInfo; the rank passed is one-based, so index 4 shows rank 5 and index
     * -1 shows 0. After the animation the page may scroll to the user's row, plays the item
     * animation, and 2000 ms later calls dealAnimReadNextBook.
     */
    private fun showGoOnTheListAnimInner() {
        mySelfCurrentRankInfo?.let { rankWork ->
            bindContainer.animGoOnTheList.startAnim(
                rankTimeType.dataListSize, rankBookListResp?.list?.size ?: 0, mySelfRankNumIndex + 1, rankWork, {
                    getCurrentFragment()?.smoothScrollToPosition(mySelfRankNumIndex)
                }, { isScroll ->
                    if (isScroll) {
                        getCurrentFragment()?.scrollToPosition(mySelfRankNumIndex, true)
                    }
                    getCurrentFragment()?.showItemSvgaAnim(mySelfRankNumIndex)
                    bindContainer.animGoOnTheList.postDelayed({ dealAnimReadNextBook() }, 2000)
                }
            )
        }
    }

    // noop
    protected open fun dealAnimReadNextBook() {
    }

    // 未处于 resume 时，等到 onResume 再播放上榜动画
    protected fun showGoOnTheListAnim() {
        // The one-shot observer removes itself after the first ON_RESUME, so the animation plays
        // once.
        if (!isResumed) {
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    showGoOnTheListAnimInner()
                    lifecycle.removeObserver(this)
                }
            })
        } else {
            showGoOnTheListAnimInner()
        }
    }

    /**
     * Stops both players before playing the raw resource through an android.resource URI built
     * from the package name and resource id.
     */
    fun playAudio(id: Int) {
        listPlayWorker.stop()
        playWorker.stop()
        playWorker.play("")
        var uri: Uri = Uri.parse("android.resource://" + AppContext.get().getPackageName() + "/" + id)
        playWorker.play(uri.toString())
    }

    /**
     * The prompt is only paused, while list playback is stopped.
     */
    override fun onPause() {
        playWorker.pause()
        listPlayWorker.stop()

        super.onPause()
    }

    /**
     * Pause icon when this position is current and playing, loading icon when current and loading,
     * and play icon in every other case.
     */
    private fun getPlayIcon(position: Int): Int {
        if (listPlayWorker.isCurrent(position)) {
            return if (listPlayWorker.isPlaying()) {
                R.mipmap.ic_study_result_v2_rank_pause
            } else if (listPlayWorker.isLoading) {
                R.mipmap.ic_ranking_loading
            } else {
                R.mipmap.ic_study_result_v2_rank_play
            }
        } else {
            return R.mipmap.ic_study_result_v2_rank_play
        }
    }

    /**
     * Default has no alert view, so the tab hint text is set only when a subclass returns one.
     */
    protected open fun getFlushDataAlertView(): TextView? {
        return null
    }

    private fun logTag(string: String) {
        LogUtil.i("排行榜播放信息 : $string ")
    }

    protected fun addPonit(eventId: String, label: String, bookInfoData: BookInfoData?, otherData: MutableMap<String, String> = mutableMapOf()) {
        ShareV2PointHelper.addPoint(eventId, label, bookInfoData = bookInfoData, otherData = otherData)
    }

    /**
     * Acts only when the work has old_share_data. With rank -1 the title comes from
     * getTitle_has_rank(); otherwise the plain title is used. Both share channels add heat and
     * record the channel.
     */
    protected fun shareOtherWork(rank: RankWork?, rankNum: Int) {
        rank?.old_share_data?.let {
            val title = it.title ?: ""
            val url = it.new_url
            val hasNum = rankNum > -1
            val wechatShareBean = WeChatShareBean()

            wechatShareBean.webUrl = url
            wechatShareBean.title = if (!hasNum) it.getTitle_has_rank() else title
            wechatShareBean.description = it.content
            wechatShareBean.imageUrl = it.cover

            RankShareDialog(requireActivity(), wechatShareBean, object : RankShareDialog.OnShareActionListener {
                override fun onDissmissd() {
                }

                override fun onMomentShared() {
                    addHotByShare(rank)
                    //分享排行榜 画面的点击埋点
                    addPonit(ShareV2PointHelper.event_bookRankinglistShareClick, "分享排行榜点击渠道", null, mutableMapOf("button_name" to "微信朋友圈"))
                }

                override fun onWechatShared() {
                    addHotByShare(rank)
                    //分享排行榜 画面的点击埋点
                    addPonit(ShareV2PointHelper.event_bookRankinglistShareClick, "分享排行榜点击渠道", null, mutableMapOf("button_name" to "微信分享"))
                }
            }).show()
        }
    }

    // 分享成功后 增加作品热度
    private fun addHotByShare(data: RankWork) {
        // Sends interaction type 2. isThumbsUp stays false, so the interaction observer does not
        // refresh the list.
        resetThumbsUpOrShareActAll(false)
        requestAddOpusInteract(data.opus_id, data.uid, 2)
    }

    /**
     * Null ids are sent as 0, with the current member id.
     */
    protected fun requestAddOpusInteract(opus_id: Long?, uid: Int? = 0, operate_type: Int) {
        vm.studyOpusInteract(StudyOpusInteractReq(uid ?: 0, opus_id ?: 0, operate_type, DataManager.getMemberid()))
    }
}
