/*
 * Hosts the picture-book library screen: a left tab bar picks one of six book categories, a
 * ViewPager shows the matching list fragment, and a filter bar shows only the controls for that
 * category. Six filter helpers are created here, handed to the activity-scoped LibEntranceVm in
 * initFilters, then changed by checkboxes, popups and the search box. Every such change ends in
 * onRazFilterChange, which caches the affected filter's state and asks every page fragment to
 * refresh. Tab changes go from the tab bar into vm.newTypeIndex and come back through its
 * observer. On first use a multi-page guide overlay with narrated audio covers the screen, and
 * intro dialogs for some categories pop up only after the guide flag is stored.
 */
package com.sylanix.library.mvp.libraryentrance.fragment.total

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider

import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.FragmentLatestReadBookBinding
import com.sylanix.library.databinding.LibraryPictureBookMainPageBinding
import com.sylanix.library.dialog.CambridgeIntroDialog
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType
import com.sylanix.library.mvp.libraryentrance.fragment.latestread.BaseRecycleViewTopFragment
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelperNew
import com.sylanix.library.mvp.libraryentrance.helper.CambridgeBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.CnCultureBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.ShakespeareBookFilter
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.AiAnimationFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.PhonicsFilterHelper
import com.sylanix.library.mvp.libraryentrance.view.filter.AiAnimationFilterView
import com.sylanix.library.mvp.libraryentrance.view.filter.BaseFilterView
import com.sylanix.library.mvp.libraryentrance.view.filter.LibrarySearchView
import com.sylanix.library.mvp.libraryentrance.view.filter.PhonicsFilterView
import com.sylanix.library.mvp.libraryentrance.view.filter.RazLevelFilterView
import com.sylanix.library.mvp.libraryentrance.view.filter.RazThemeFilterView
import com.sylanix.library.mvp.libraryentrance.vm.LibEntranceVm
import com.sylanix.library.view.pictureBookGuide.PictureBookGuideView
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PictureBookMainPageFragment :
    BaseVBFragment<LibraryPictureBookMainPageBinding>() {

    /**
     * Scoped to the host activity, so any other code that asks the activity's provider for
     * LibEntranceVm gets this same instance, including the filters assigned in initFilters.
     */
    val vm: LibEntranceVm by lazy {
        ViewModelProvider(requireActivity()).get(LibEntranceVm::class.java)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.library_picture_book_main_page
    }

    /**
     * These helpers hold the live selection state for each category; the popups, checkboxes and
     * search box below write into them, and the page fragments can reach the same objects through
     * the view model.
     */
    val razBookFilter = BookFilterHelperNew()
    val aiAnimaFilter = AiAnimationFilterHelper()
    val phonicsFilter = PhonicsFilterHelper()
    val cambridgeFilter = CambridgeBookFilter()

    val cnCultureFilter = CnCultureBookFilter()
    private val shakespeareBookFilter = ShakespeareBookFilter()

    /**
     * Must run first in onViewCreated, because razFilterLogic and the observers read these
     * helpers. Only the RAZ, Cambridge and Chinese culture helpers get setDefaultB here; the AI
     * animation and phonics helpers are filled once their category lists arrive from the view
     * model.
     */
    private fun initFilters() {
        razBookFilter.setDefaultB()
        cambridgeFilter.setDefaultB()
        cnCultureFilter.setDefaultB()
        vm.razBookFilter = razBookFilter
        vm.aiAnimaFilter = aiAnimaFilter
        vm.phonicsFilter = phonicsFilter
        vm.cambridgeFilter = cambridgeFilter
        vm.cnCultureFilter = cnCultureFilter
        vm.shakespeareBookFilter = shakespeareBookFilter
    }

    /**
     * Starts as RAZ and is overwritten by the newTypeIndex observer; it gates the book count label
     * and picks which intro dialog closeGuide may show.
     */
    private var currentTab = PictureBookType.RAZ
    /**
     * The order here must match getPosition: RAZ 0, Phonics 1, CompanionRead 2, Cambridge 3,
     * ChineseCulture 4, ShakespeareBook 5. The adapter swaps entries for the instances it really
     * attaches, so onRazFilterChange reaches live fragments.
     */
    val fragmentList = mutableListOf<BaseRecycleViewTopFragment<FragmentLatestReadBookBinding>>(
        BookListFragment(),
        PhonicsListTotalFragment(),
        AiAnimationTotalFragment(),
        CambridgeBookListFragment(),
        ChineseCultureBookListFragment(),
        ShakespeareBookListFragment()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilters()
        initView()
        setClickListener()
        observeData()

        // These requests fill the LiveData observed in observeData; their results feed the AI
        // animation, phonics, Cambridge and Chinese culture filter lists.
        vm.getAiTabInfo_2()
        vm.getPhonicsCats()
        vm.getCambridgeLevel()
        vm.getCnCultureLevel()

        // Single place where a tab change is applied. Taps on the tab bar only post into
        // newTypeIndex, so both taps and any other writer of newTypeIndex update the bar,
        // analytics, currentTab and the pager the same way.
        vm.newTypeIndex.observe(viewLifecycleOwner) {
            binding.leftTabBar.selectType = it
            vm.pointHelper.onTabChange(it)
            currentTab = it
            onLeftTabClick(currentTab)
        }
    }

    /**
     * Each category list that arrives is loaded into its filter helper, and the button label is
     * set from the helper's resulting selection.
     */
    private fun observeData() {
        vm.aiTabInfo.observe(viewLifecycleOwner) {
            aiAnimaFilter.setFilterList(it)
            binding.aiAnimationCategoryFilterBtn.setContent(aiAnimaFilter.getSelectedContent())
        }
        vm.phonicsCatInfo.observe(viewLifecycleOwner) {
            phonicsFilter.setFilterList(it)
            binding.phonicsCategoryFilterBtn.setContent(phonicsFilter.getSelectedContent())
        }

        // Cambridge and Chinese culture also call onRazFilterChange, so their lists refresh once
        // the level data exists; the AI animation and phonics results only update their labels.
        vm.cambridgeCatInfo.observe(viewLifecycleOwner) {
            cambridgeFilter.setFilterList(it)
            binding.cambridgeCategoryFilterBtn.setContent(cambridgeFilter.getCurrentLevel())
            onRazFilterChange(PictureBookType.Cambridge)
        }
        vm.cnCultureCatInfo.observe(viewLifecycleOwner) {
            cnCultureFilter.setFilterList(it)
            binding.cnCultureCategoryFilterBtn.setContent(cnCultureFilter.getCurrentLevel())
            onRazFilterChange(PictureBookType.ChineseCulture)
        }
        // The pair is (category, count). A count is shown only when it belongs to the visible tab,
        // so a late result for another tab cannot overwrite the label.
        vm.bookContentNumData.observe(viewLifecycleOwner) {
            if (it.first == currentTab) {
                binding.itemTotalCountTv.text = "${it.second}本"
            }
        }
    }

    private fun initView() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the limit
        // of 3 keeps up to three pages on each side attached but capped at STARTED.
        binding.fragPager.adapter = FragPagerAdapter(childFragmentManager)
        binding.fragPager.offscreenPageLimit = 3
        // postValue hands the index to newTypeIndex, whose observer in onViewCreated does the
        // actual switch on the main thread.
        binding.leftTabBar.onPositionChangeListener = {
            vm.newTypeIndex.postValue(it)
        }

        initFilterView()
        initFilterListener()


        binding.btnToRecent.onceClick {
            vm.pointHelper.recentClickPoint()
            // Navigation only happens once the tab bar has a selection; the recent-click analytics
            // point is sent either way.
            if (binding.leftTabBar.selectType != null) {
                ARouter.getInstance()
                    .build("/library/bookLatestRead_new_version")
                    .withInt("key_refer", 3)
                    .navigation(requireActivity())
            }
        }
        // The guide is built only while the stored flag is false. The flag is written as soon as
        // showGuide first reports true, so the guide appears at most once per stored state.
        if (!MMKVStore.getValue(guidePictureBookCacheKey, false)) {
            initGuideView()
            vm.showGuide.observe(viewLifecycleOwner) {
                if (it == true) {
                    // Shows the first guide page, marks audio as playing in the view model and
                    // starts that page's narration; the rest of the pages are revealed one by one
                    // by the click handlers set in initGuideView.
                    binding.flGuide.run {
                        vm.pictureBookAudioState.value = true
                        val childView = getChildAt(0)
                        // This cast smart-casts childView for the lines below and throws
                        // ClassCastException if the first child is another view type.
                        childView as PictureBookGuideView
                        childView.visibility = View.VISIBLE
                        guideAudioPlayer(
                            childView.audioPath,
                            childView
                        )
                    }
                    MMKVStore.setValue(guidePictureBookCacheKey, true)
                }
            }
        }

    }

    /**
     * The Lazy is kept as its own field so onDestroy can ask isInitialized() and avoid creating an
     * audio worker only to release it.
     */
    private val guideMediaPlayerLazy = lazy {
        MediaPlayerHelper.getInstance()
            .createAudioWorker()
    }
    private val guideMediaPlayer: PlayWorker by guideMediaPlayerLazy

    /**
     * The overlay is made visible and given a click handler, so taps on its empty area are only
     * logged and do not reach the list beneath it.
     */
    private fun initGuideView() {
        binding.flGuide.run {
            visibility = View.VISIBLE
            onceClick {
                LogUtil.e("initGuideView: 引导页拦截点击")
            }
        }

        lifecycleScope.launch {
            // This block reruns every time the view lifecycle reaches STARTED again. Each run
            // re-tags all guide pages, hides them on the first run only and rebinds their listeners.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The rects read below come from getGlobalVisibleRect on the tab bar and root,
                // which only give real bounds once those views are laid out.
                delay(100)
                val childCount = binding.flGuide.childCount
                // Decoded again on each rerun and passed to both setDashedLineData calls together
                // with the path points.
                val cirleBitmap = BitmapFactory.decodeResource(
                    context?.resources,
                    R.mipmap.ic_guide_line_start_circle
                )
                // First page highlights the tab bar. Its dashed path runs right from the bar's
                // right edge, then down. Example with the bar at right 200 and top 100, and dimens
                // resolving to 120, 250 and 85 px: points (200,220), (450,220), (450,305).
                binding.guide1.run {
                    val tabRect = Rect()
                    binding.leftTabBar.getGlobalVisibleRect(tabRect)
                    setHighLightRectF(
                        RectF(tabRect),
                        0f,
                        50f,
                        0f,
                        50f
                    )
                    val lineLengthX = this.context.resources.getDimensionPixelOffset(R.dimen.dp_250)
                    val lineLengthY = this.context.resources.getDimensionPixelOffset(R.dimen.dp_85)
                    val startX = tabRect.right.toFloat()
                    val startY =
                        tabRect.top + this.context.resources.getDimensionPixelOffset(R.dimen.dp_120)
                            .toFloat()
                    setDashedLineData(
                        cirleBitmap,
                        floatArrayOf(
                            startX, startY,
                            startX + lineLengthX, startY,
                            startX + lineLengthX, startY + lineLengthY
                        )
                    )
                    // Sends the analytics event tagged step1; the step2 page below sends the same
                    // event tagged step2.
                    addPointListener = {
                        SensorStatisticsHelper.addPoint(
                            "libraryGuideView" to "新人引导显示",
                            mapOf("guide_step" to "step1")
                        )
                    }
                }

                // Second page highlights a region built from the root's visible rect, with its
                // left edge moved to dp_173 and its bottom moved to dp_60, so it covers a strip
                // along the top from that x to the root's right edge.
                binding.guide2.run {
                    val targetRect = Rect()
                    val lineLengthY = this.context.resources.getDimensionPixelOffset(R.dimen.dp_60)
                    val lineLengthX = this.context.resources.getDimensionPixelOffset(R.dimen.dp_173)
                    binding.root.getGlobalVisibleRect(targetRect)
                    targetRect.left = lineLengthX
                    targetRect.bottom = lineLengthY
                    setHighLightRectF(
                        RectF(targetRect),
                        0f,
                        0f,
                        80f,
                        80f
                    )
                    val lineLengthXDelta =
                        this.context.resources.getDimensionPixelOffset(R.dimen.dp_80)
                    val lineLengthXFinal =
                        this.context.resources.getDimensionPixelOffset(R.dimen.dp_200)
                    // Path: down from the middle of the highlight's bottom, left by dp_80, then
                    // down to bottom plus dp_200. Example with bottom 60, dp_200 = 200 px and
                    // dp_80 = 80 px: 200/3 is integer division giving 66, times 1.6 is 105.6, so
                    // the bend is at y 165.6 and the end at y 260, 80 px left of the start.
                    val startX = (targetRect.left + (targetRect.right - targetRect.left) / 2).toFloat()
                    val startY = targetRect.bottom.toFloat()
                    val startYHorizontal1 =
                        targetRect.bottom + (lineLengthXFinal / 3).toFloat() * 1.6f
                    val endX = startX - lineLengthXDelta
                    val endY = startY + lineLengthXFinal
                    setDashedLineData(
                        cirleBitmap,
                        floatArrayOf(
                            startX, startY,
                            startX, startYHorizontal1,
                            endX, startYHorizontal1,
                            endX, endY
                        )
                    )
                    addPointListener = {
                        SensorStatisticsHelper.addPoint(
                            "libraryGuideView" to "新人引导显示",
                            mapOf("guide_step" to "step2")
                        )
                    }
                }
                binding.flGuide.run {
                    // Each guide page keeps its own index as tag; pages are shown one after another
                    for (index in 0 until childCount) {
                        val childView = getChildAt(index)
                        // On the first run no child has a tag yet, so every page is hidden; on
                        // reruns the tag is already set, so a page the user was viewing stays
                        // visible.
                        if (childView.tag == null) childView.visibility = View.GONE
                        childView.tag = index
                        if (childView is PictureBookGuideView) {
                            // Hides the clicked page and uses its tag to find the next one.
                            // Example with two pages: a click on page 0 shows page 1 and plays its
                            // audio; a click on page 1 gives nextIndex 2, which equals childCount,
                            // so the guide closes.
                            childView.onBtnClickListener = {
                                childView.gone()
                                SensorStatisticsHelper.addPoint(
                                    "libraryGuideClick" to "新人引导点击",
                                    mapOf("guide_step" to it.toString())
                                )
                                val currIndex = childView.tag as Int
                                val nextIndex = currIndex + 1
                                if (nextIndex < childCount) {
                                    val nextView = getChildAt(nextIndex)
                                    (nextView as? PictureBookGuideView)?.let {
                                        it.visibility = View.VISIBLE
                                        guideAudioPlayer(it.audioPath, it)
                                    }
                                } else {
                                    closeGuide()
                                }
                            }
                            // The right-side button closes the whole guide only when its callback
                            // reports true, and then logs the skip event.
                            childView.onBtnRightClickListener = {
                                if (it) {
                                    closeGuide()
                                    SensorStatisticsHelper.addPoint(
                                        "libraryGuideClick" to "新人引导点击",
                                        mapOf("guide_step" to "跳过")
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the given raw audio resource on the shared guide worker and points its pause and
     * start listeners at currView, so the narrating character's state follows the page currently
     * on screen.
     */
    internal fun guideAudioPlayer(resAudio: Int, currView: PictureBookGuideView) {
        guideMediaPlayer.run {
            this.play(resAudio)
            this.setOnMediaPauseListener {
                currView.setDescriptionPandaState(PictureBookGuideView.AudioPlayState.stop)
            }
            this.setOnMediaStartListener {
                currView.setDescriptionPandaState(PictureBookGuideView.AudioPlayState.start)
            }
        }
    }

    /**
     * Stops and releases the guide player, clears the audio flag, then hides and empties the
     * overlay so later reruns of the guide block find no children to show. It ends by offering the
     * current tab's intro dialog, which can now pass the stored-flag check.
     */
    internal fun closeGuide() {
        guideMediaPlayer.pause()
        guideMediaPlayer.release()
        vm.pictureBookAudioState.value = false
        binding.flGuide.visibility = View.GONE
        binding.flGuide.removeAllViews()
        autoShowIntroDialog(currentTab)
    }

    /**
     * Moves the pager without animation, swaps the visible filter controls and logs the switch.
     * The intro button is shown only for Cambridge, ChineseCulture and ShakespeareBook: for RAZ
     * all three inequalities hold, so the negation hides it.
     */
    private fun onLeftTabClick(currentTab: PictureBookType) {
        binding.fragPager.setCurrentItem(getPosition(currentTab), false)
        refreshFilterView(currentTab)

        StatisticsHelper.getHelper().customEventTrack(
            "LibraryClassifyClick",
            "切换绘本馆Tab",
            mutableMapOf("book_type" to currentTab.typeName)
        )

        binding.itemCambridgeBookIntro.isVisible = !(
            currentTab != PictureBookType.Cambridge
                    && currentTab != PictureBookType.ChineseCulture
                    && currentTab != PictureBookType.ShakespeareBook
        )
        autoShowIntroDialog(currentTab)

    }

    /**
     * All three conditions must hold: the guide flag is stored, the tab is Cambridge or
     * ShakespeareBook, and that tab's dialog is not yet marked shown. ChineseCulture has an intro
     * button but is never shown automatically; a Cambridge tab switch before the guide flag is set
     * shows nothing.
     */
    private fun autoShowIntroDialog(currentTab: PictureBookType) {
        if (MMKVStore.getValue(guidePictureBookCacheKey, false)
            && (currentTab == PictureBookType.Cambridge || currentTab == PictureBookType.ShakespeareBook)
            && !CambridgeIntroDialog.isShow(currentTab)
        ) {
            showIntroDialog(currentTab)
        }
    }

    /**
     * Only RAZ, Cambridge, ChineseCulture and ShakespeareBook cache their filter state; Phonics,
     * CompanionRead and null skip that step. In every case the type, null included, is sent to all
     * six fragments, and each fragment decides whether to reload.
     */
    internal fun onRazFilterChange(type: PictureBookType? = null) {
        when (type) {
            PictureBookType.RAZ -> {
                razBookFilter.cacheStateB()
            }

            PictureBookType.Cambridge -> {
                cambridgeFilter.cacheStateB()
            }

            PictureBookType.ChineseCulture -> {
                cnCultureFilter.cacheStateB()
            }

            PictureBookType.ShakespeareBook -> {
                shakespeareBookFilter.cacheStateB()
            }

            else -> {

            }
        }
        fragmentList.forEach {
            it.onFilterChangeAndRefresh(type)
        }
    }


    /**
     * One search box drives all six helpers at once, then onRazFilterChange is called with no
     * type, so nothing is cached and every fragment receives null.
     */
    private fun initFilterListener() {
        binding.contentSearchView.addSearchLis(object :
            LibrarySearchView.OnSearchEditChangeListener {
            override fun onSearchContentChange(content: String) {
                razBookFilter.setSearchContent(content)
                aiAnimaFilter.setContentFilter(content)
                phonicsFilter.setContentFilter(content)
                cambridgeFilter.setSearchContent(content)
                cnCultureFilter.setSearchContent(content)
                shakespeareBookFilter.setSearchContent(content)
                vm.pointHelper.searchClickPoint()
                onRazFilterChange()
            }
        })
    }


    /**
     * Exactly one filter control group is visible for each tab; CompanionRead uses the AI
     * animation button.
     */
    private fun refreshFilterView(tabType: PictureBookType) {
        binding.cambridgeFilterGroup.isVisible = tabType == PictureBookType.Cambridge
        binding.filterRazBookGroup.isVisible = tabType == PictureBookType.RAZ
        binding.aiAnimationCategoryFilterBtn.isVisible = tabType == PictureBookType.CompanionRead
        binding.phonicsCategoryFilterBtn.isVisible = tabType == PictureBookType.Phonics
        binding.cnCultureFilterGroup.isVisible = tabType == PictureBookType.ChineseCulture
        binding.shakespeareFilterGroup.isVisible = tabType == PictureBookType.ShakespeareBook
    }

    /**
     * Sets every button and checkbox title, then fills labels and check states from the helpers'
     * current selections before the listeners are attached.
     */
    private fun razFilterLogic() {
        binding.shakespeareShowUnreadCb.setTitle("仅显示未读")
        binding.cambridgeCategoryFilterBtn.setTitle("等级")
        binding.cambridgeShowUnreadCb.setTitle("仅显示未读")
        binding.cnCultureCategoryFilterBtn.setTitle("等级")
        binding.cnCultureShowUnreadCb.setTitle("仅显示未读")
        binding.oldRankCb.setTitle("老版本排序")
        binding.onlyShowUnreadCb.setTitle("仅显示未读")
        binding.razLevelFilterBtn.setTitle("等级")
        binding.razThemeFilterBtn.setTitle("主题")
        binding.phonicsCategoryFilterBtn.setTitle("等级")
        binding.aiAnimationCategoryFilterBtn.setTitle("等级")
        binding.aiAnimationCategoryFilterBtn.setContent(aiAnimaFilter.getSelectedContent())
        binding.phonicsCategoryFilterBtn.setContent(phonicsFilter.getSelectedContent())
        binding.razLevelFilterBtn.setContent(razBookFilter.getCurrentLevel())
        binding.razThemeFilterBtn.setContent(razBookFilter.getCurrentTheme())

        // Each checkbox turns its checked state into a selection index on its own helper (2 or 0
        // for sort, 1 or 0 for status), refreshes only its category and sends an analytics point.
        binding.oldRankCb.setCheck(razBookFilter.isOldRank()).setCheckChangeLis { checked ->
            razBookFilter.setSelection(if (checked) 2 else 0, BookFilterHelper.FilterType.SORT)
            onRazFilterChange(PictureBookType.RAZ)
            vm.pointHelper.addOldRankPoint(checked)
        }
        binding.onlyShowUnreadCb.setCheck(razBookFilter.onlyShowUnread()).setCheckChangeLis { checked ->
            razBookFilter.setSelection(if (checked) 1 else 0, BookFilterHelper.FilterType.STATUS)
            onRazFilterChange(PictureBookType.RAZ)
            vm.pointHelper.addUnreadPoint(checked)
        }
        binding.cambridgeShowUnreadCb.setCheck(cambridgeFilter.onlyShowUnread()).setCheckChangeLis { checked ->
            cambridgeFilter.setSelection(if (checked) 1 else 0, BookFilterHelper.FilterType.STATUS)
            onRazFilterChange(PictureBookType.Cambridge)
            vm.pointHelper.addUnreadPoint(checked)
        }
        binding.cnCultureShowUnreadCb.setCheck(cnCultureFilter.onlyShowUnread()).setCheckChangeLis { checked ->
            cnCultureFilter.setSelection(if (checked) 1 else 0, BookFilterHelper.FilterType.STATUS)
            onRazFilterChange(PictureBookType.ChineseCulture)
            vm.pointHelper.addUnreadPoint(checked)
        }
        binding.shakespeareShowUnreadCb.setCheck(shakespeareBookFilter.onlyShowUnread()).setCheckChangeLis { checked ->
            shakespeareBookFilter.setSelection(if (checked) 1 else 0, BookFilterHelper.FilterType.STATUS)
            onRazFilterChange(PictureBookType.ShakespeareBook)
            vm.pointHelper.addUnreadPoint(checked)
        }

        // Each tap builds a new popup bound to the shared helper; onSelectionChange rereads the
        // helper to relabel the button and refreshes that category, and onFilterStartDismiss
        // collapses the button when the popup starts to close.
        binding.razLevelFilterBtn.setFilterClickListener {
            val filterView = RazLevelFilterView(requireContext(), razBookFilter)
            filterView.setFilterType(BookFilterHelper.FilterType.LEVEL)
            filterView.showAt(binding.razLevelFilterBtn, object : BaseFilterView.FilterPopCbk {
                override fun onFilterStartDismiss() {
                    binding.razLevelFilterBtn.expand(false)
                }

                override fun onSelectionChange() {
                    binding.razLevelFilterBtn.setContent(razBookFilter.getCurrentLevel())
                    onRazFilterChange(PictureBookType.RAZ)
                }

                override fun onFilterDismiss() {}
            })
        }
        binding.razThemeFilterBtn.setFilterClickListener {
            val filterView = RazThemeFilterView(requireContext(), razBookFilter)
            filterView.setFilterType(BookFilterHelper.FilterType.THEME)
            filterView.showAt(binding.razThemeFilterBtn, object : BaseFilterView.FilterPopCbk {
                override fun onFilterStartDismiss() {
                    binding.razThemeFilterBtn.expand(false)
                }

                override fun onSelectionChange() {
                    binding.razThemeFilterBtn.setContent(razBookFilter.getCurrentTheme())
                    onRazFilterChange(PictureBookType.RAZ)
                }

                override fun onFilterDismiss() {}
            })
        }
        binding.aiAnimationCategoryFilterBtn.setFilterClickListener {
            val filterView = AiAnimationFilterView(requireContext(), aiAnimaFilter)
            filterView.showAt(binding.aiAnimationCategoryFilterBtn, object : BaseFilterView.FilterPopCbk {
                override fun onFilterStartDismiss() {
                    binding.aiAnimationCategoryFilterBtn.expand(false)
                }

                override fun onSelectionChange() {
                    binding.aiAnimationCategoryFilterBtn.setContent(aiAnimaFilter.getSelectedContent())
                    vm.pointHelper.libraryFilterLevelClick(aiAnimaFilter.getSelectedContent())
                    onRazFilterChange(PictureBookType.CompanionRead)
                }

                override fun onFilterDismiss() {}
            })
        }
        binding.phonicsCategoryFilterBtn.setFilterClickListener {
            val filterView = PhonicsFilterView(requireContext(), phonicsFilter)
            filterView.showAt(binding.phonicsCategoryFilterBtn, object : BaseFilterView.FilterPopCbk {
                override fun onFilterStartDismiss() {
                    binding.phonicsCategoryFilterBtn.expand(false)
                }

                override fun onSelectionChange() {
                    binding.phonicsCategoryFilterBtn.setContent(phonicsFilter.getSelectedContent())
                    onRazFilterChange(PictureBookType.Phonics)
                    vm.pointHelper.libraryFilterLevelClick(phonicsFilter.getSelectedContent())
                }

                override fun onFilterDismiss() {}
            })
        }
        // The Cambridge and Chinese culture level buttons reuse the RAZ level popup with their own
        // helpers and extra setFilterType arguments.
        binding.cambridgeCategoryFilterBtn.setFilterClickListener {
            val filterView = RazLevelFilterView(requireContext(), cambridgeFilter)
            filterView.setFilterType(BookFilterHelper.FilterType.LEVEL, 6)
            filterView.showAt(binding.cambridgeCategoryFilterBtn, object : BaseFilterView.FilterPopCbk {
                override fun onFilterStartDismiss() {
                    binding.cambridgeCategoryFilterBtn.expand(false)
                }

                override fun onSelectionChange() {
                    binding.cambridgeCategoryFilterBtn.setContent(cambridgeFilter.getCurrentLevel())
                    onRazFilterChange(PictureBookType.Cambridge)
                }

                override fun onFilterDismiss() {}
            })
        }
        binding.cnCultureCategoryFilterBtn.setFilterClickListener {
            val filterView = RazLevelFilterView(requireContext(), cnCultureFilter)
            filterView.setFilterType(
                BookFilterHelper.FilterType.LEVEL,
                1,
                resources.getDimensionPixelOffset(R.dimen.dp_160)
            )
            filterView.showAt(binding.cnCultureCategoryFilterBtn, object : BaseFilterView.FilterPopCbk {
                override fun onFilterStartDismiss() {
                    binding.cnCultureCategoryFilterBtn.expand(false)
                }

                override fun onSelectionChange() {
                    binding.cnCultureCategoryFilterBtn.setContent(cnCultureFilter.getCurrentLevel())
                    onRazFilterChange(PictureBookType.ChineseCulture)
                }

                override fun onFilterDismiss() {}
            })
        }
    }

    private fun initFilterView() {
        razFilterLogic()
    }

    /**
     * Inner so it can read and replace entries in fragmentList. getItem is called only when the
     * FragmentManager has no fragment for a position; instantiateItem may instead return a
     * fragment it restored, which is why that result is written back into the list.
     */
    inner class FragPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        @Suppress("UNCHECKED_CAST")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            fragmentList[position] = fragment as BaseRecycleViewTopFragment<FragmentLatestReadBookBinding>
            return fragment
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }

    /**
     * Must mirror the order of fragmentList. The when is an exhaustive expression over
     * PictureBookType, so adding a new type fails to compile here until it gets a position.
     */
    private fun getPosition(type: PictureBookType): Int {
        return when (type) {
            PictureBookType.Cambridge -> 3
            PictureBookType.ChineseCulture -> 4
            PictureBookType.RAZ -> 0
            PictureBookType.Phonics -> 1
            PictureBookType.CompanionRead -> 2

            PictureBookType.ShakespeareBook -> 5
        }
    }


    /**
     * The intro button opens the dialog for the tab bar's current selection, if any, and always
     * logs the click, using Cambridge as the type name when no tab is selected.
     */
    private fun setClickListener() {
        binding.btnGoBack.onceClick { activity?.finish() }

        binding.itemCambridgeBookIntro.onceClick {
            val context = this.context
            if (context != null) {
                val tabType = binding.leftTabBar.selectType
                if (tabType != null) {
                    showIntroDialog(tabType)
                }
            }
            StatisticsHelper.getHelper().customEventTrack(
                "libraryBookIntroduceClick",
                "点击绘本介绍按钮",
                mutableMapOf("pop_type" to (binding.leftTabBar.selectType ?: PictureBookType.Cambridge).typeName)
            )
        }
    }

    /**
     * Cambridge image and audio are the defaults; only ChineseCulture and ShakespeareBook override
     * them, so any other tab would get the Cambridge assets.
     */
    private fun showIntroDialog(tabType: PictureBookType) {
        var img = imageUrlCambridge
        var audio = R.raw.library_cambridge_intro_audio
        if (tabType == PictureBookType.ChineseCulture) {
            img = imageUrlChineseCulture
            audio = R.raw.library_chinese_culture_audio
        } else if (tabType == PictureBookType.ShakespeareBook) {
            img = imageUrlShakespeare
            audio = R.raw.library_shakespeare_book_audio
        }

        val context = this.context
        if (context != null) {
            CambridgeIntroDialog(context).showMyDialog(object :
                CambridgeIntroDialog.DialogStateListener {
                override fun onDismiss() {
                    vm.stopAudio()
                    vm.pictureBookAudioState.value = false
                }

                // Marks the dialog shown only for Cambridge and ShakespeareBook, the same two tabs
                // autoShowIntroDialog checks. The audio flag stays true while the dialog is up,
                // and onDismiss stops the view model's audio and clears the flag.
                override fun onDialogShow() {

                    vm.pictureBookAudioState.value = true
                    if (tabType == PictureBookType.Cambridge || tabType == PictureBookType.ShakespeareBook) {
                        CambridgeIntroDialog.setShow(tabType)
                    }
                    vm.playAudio(audio)
                    StatisticsHelper.getHelper().customEventTrack(
                        "libraryBookIntroducePopView",
                        "绘本介绍弹窗曝光",
                        mutableMapOf("pop_type" to tabType.typeName)
                    )
                }

            }, img)
        }
    }

    /**
     * Read in initView and autoShowIntroDialog, and written when the guide first becomes visible.
     */
    private val guidePictureBookCacheKey = "guide_picture_book_cache_key"
    private val imageUrlChineseCulture =
        "https://files.example/ara/31e336fdff8ae148593d73299bb5291b.webp"
    private val imageUrlCambridge =
        "https://files.example/ara/56581955ffd620ff6ebecd9c68368a95.webp"
    private val imageUrlShakespeare = "https://files.example/ara/ab27a7ea5c0625b6b1c2a243fb46372d.webp"

    /**
     * The view model's player and the guide player are released here, before the fragment goes away.
     */
    override fun onDestroy() {
        // Pauses and releases the guide worker only if it was created, so destroying the fragment
        // never creates one.
        if (guideMediaPlayerLazy.isInitialized()) {
            guideMediaPlayer.pause()
            guideMediaPlayer.release()
        }
        vm.releasePlayer()
        super.onDestroy()
    }
}
