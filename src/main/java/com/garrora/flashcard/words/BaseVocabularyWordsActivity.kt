/*
 * Shows a grid of vocabulary words for a view model of type VM, with tabs that filter by study
 * state and an empty-state view when there are no words. The view model's words LiveData drives
 * the screen: each emission toggles the empty views, submits the list to the adapter, publishes
 * the word ids to WordIdsManager, refreshes the tab counts and dismisses the loading dialog. A tab
 * selection or a word click first saves the first fully visible position. When the adapter reports
 * a changed list, the grid scrolls back to that saved position.
 */
package com.garrora.flashcard.words

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.arouter.RouteDelegate
import com.sylanix.businesslib.dialog.NetworkErrorDialog
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.dismissToToLoadingDialog
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.base.BizDialog
import com.sylanix.lib_common.utils.NetworkUtils
import com.sylanix.library.new_version.entity.WordIdsManager
import com.google.android.material.tabs.TabLayout
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardWordsHomeLayoutBinding
import com.garrora.flashcard.words.adapter.WordAdapter
import com.garrora.flashcard.words.data.StudyState
import com.garrora.flashcard.words.data.WordsBean
import com.garrora.flashcard.words.view.WordItemDecoration
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Subclasses supply the view model, an optional header layout through getHeaderLayout, and may
 * override updateTabLayout.
 */
open class BaseVocabularyWordsActivity<VM : BaseWordsViewModel> : UIBaseVBActivity<FlashcardWordsHomeLayoutBinding, VM>(),
    CustomAdapt {

    /**
     * 第一个可见的item
     */
    protected var mFirstVisibleItemPosition = 0

    /**
     * Passed to the router as the request code when the word detail page is opened.
     */
    protected val DETAIL_REQUEST_CODE = 8001

    /**
     * Item clicks open the detail page, and list changes restore the saved scroll position.
     */
    protected val mAdapter: WordAdapter by lazy {
        WordAdapter().apply {
            setOnItemClickListener(mOnWordItemClick)
            setOnListChangedListener(mOnListChangeListener)
        }
    }

    /**
     * Uses WordAdapter.WORD_SPAN_COUNT columns, so a shelf row fills the full width and each word
     * takes a single cell.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(this, WordAdapter.WORD_SPAN_COUNT).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // TYPE_SHELF spans the whole row
                    return if (mAdapter.getItemViewType(position) == WordAdapter.TYPE_SHELF) WordAdapter.WORD_SPAN_COUNT else 1
                }
            }
        }
    }

    private val mOnWordItemClick = object : BaseListAdapter.OnListItemClickListener {
        override fun onListItemClick(position: Int) {
            // A position with no item is ignored, so there is no navigation and no tracking event.
            val wordsBean = mAdapter.getItemByPosition(position) ?: return
            // Saved before leaving, so that if the list is resubmitted on return, the grid scrolls
            // back here.
            refreshFirstVisibleItemPosition()
            toWordDetailPage(wordsBean)
            StatisticsHelper.getHelper().customEventTrack("wordBankWordClick", "单词库单词点击", mutableMapOf())
        }
    }

    private val mOnListChangeListener = object : BaseListAdapter.OnListChangedListener<WordsBean> {
        override fun onListChanged(previousList: List<WordsBean>, currentList: List<WordsBean>) {
            // Runs on every list change, so filtering or reloading keeps the grid at the last
            // saved position and does not jump to the top.
            binding.wordsRv.scrollToPosition(mFirstVisibleItemPosition)
        }
    }

    /**
     * This is null when the view model emits a null list, and the null is passed on to
     * WordIdsManager unchanged.
     */
    private var ids: List<Int>? = mutableListOf()

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.flashcard_words_home_layout)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.words.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.ivEmpty.gone()
                binding.tvEmpty.gone()
                binding.wordsRv.visible()
            } else {
                binding.ivEmpty.visible()
                binding.tvEmpty.visible()
                binding.wordsRv.gone()
            }
            mAdapter.submitList(it)
            // Keeps the word ids in list order.
            ids = it?.map { item -> item.wordId }
            WordIdsManager.setWordIds(ids)
            updateTabLayout()
            dismissToToLoadingDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Publishes this screen's ids again whenever it returns to the foreground, such as after
        // the detail page closes.
        WordIdsManager.setWordIds(ids)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // header
        if (-1 != getHeaderLayout()) {
            LayoutInflater.from(this).inflate(getHeaderLayout(), binding.wordHeader, true)
        }

        binding.wordsRv.apply {
            this.adapter = mAdapter
            this.layoutManager = gridLayoutManager
            this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The up button shows only after scrolling stops away from the top. It is
                    // hidden while scrolling and when the grid is at the top.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.canScrollVertically(-1)) {
                        binding.wordUp.visible()
                    } else {
                        binding.wordUp.gone()
                    }
                }
            })
            this.addItemDecoration(WordItemDecoration())
        }

        binding.wordTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // Saves the position before the filter runs, so the filtered list that comes back
                // scrolls to it.
                refreshFirstVisibleItemPosition()
                filterWordsByState(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // ignore
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // ignore
            }

        })
        binding.btnGoBack.onceClick {
            finish()
        }
        binding.wordUp.onceClick {
            binding.wordsRv.smoothScrollToPosition(0)
        }
        // The tab listener is registered above, so the first selection made in updateTabLayout
        // already goes through filterWordsByState.
        updateTabLayout()
    }

    protected fun toWordDetailPage(word: WordsBean?) {
        RouteDelegate.build("/library/WordDetails_B_new_version")
            .withInt("word_id", word?.wordId ?: 0)
            .jump(this, DETAIL_REQUEST_CODE)
    }

    protected open fun updateTabLayout() {
        val wordTabLayout = binding.wordTabLayout
        val learnedCount = vm.learnedWordsCount
        // This can be negative if the counts disagree, which is why it is clamped to 0 further
        // down.
        val notLearnedCount = vm.wordsCount - learnedCount
        // The first call creates the three tabs and selects the one matching vm.studyState, with
        // unknown states falling back to All. Later calls only relabel tabs 1 and 2 with counts;
        // the All tab never shows a count.
        if (wordTabLayout.tabCount <= 0) {
            wordTabLayout.addTab(wordTabLayout.newTab().setText("全部"), 0, false)
            wordTabLayout.addTab(wordTabLayout.newTab().setText("未学习"), 1, false)
            wordTabLayout.addTab(wordTabLayout.newTab().setText("已学习"), 2, false)
            when (vm.studyState) {
                StudyState.ALL -> wordTabLayout.getTabAt(0)?.select()
                StudyState.NOT_STUDY -> wordTabLayout.getTabAt(1)?.select()
                StudyState.STUDY -> wordTabLayout.getTabAt(2)?.select()
                else -> wordTabLayout.getTabAt(0)?.select()
            }
        } else {
            wordTabLayout.getTabAt(1)?.text = "未学习 ${if (notLearnedCount >= 0) notLearnedCount else 0}"
            wordTabLayout.getTabAt(2)?.text = "已学习 $learnedCount"
        }
    }

    /**
     * The default -1 means no header is inflated.
     */
    open fun getHeaderLayout() = -1

    /**
     * Used with isBaseOnWidth, which makes AutoSize scale layouts as if the screen width were 812
     * dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    fun refreshFirstVisibleItemPosition() {
        mFirstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Offline, this shows the network error dialog, whose button closes the screen, and returns
     * false. Otherwise it returns true.
     */
    fun canLoadData(): Boolean {
        if (!NetworkUtils.isConnected()) {
            BizDialog.showInstance(
                NetworkErrorDialog::class.java.name, this,
                object : NetworkErrorDialog.OnButtonListener {
                    override fun cliked() {
                        finish()
                    }
                })
            return false
        }
        return true
    }

    /**
     * 根据tab位置切换学习状态筛选单词
     */
    private fun filterWordsByState(position: Int) {
        // Tab positions map in order to All, Not studied and Studied. Any other position is
        // ignored.
        when (position) {
            0 -> vm.switchStudyState(StudyState.ALL)
            1 -> vm.switchStudyState(StudyState.NOT_STUDY)
            2 -> vm.switchStudyState(StudyState.STUDY)
        }
    }
}
