/*
 * Runs a read-only listening page on top of BaseBookFragment. When a page's audio ends, it pops up
 * that page's key words one at a time with sounds, then shows a first-run guide or turns the page
 * by itself. A page change cancels the running popup coroutine and rebuilds keyWordShowList before
 * KeyWordsLockManager updates the page's lock state, so the list reflects the state from before
 * the page was entered. Collect clicks go out through viewModel and come back in onResultData.
 * One-time guide flags live in MMKVStore and are cleared when each guide starts.
 */
package com.sylanix.library.mvp.bookstudy.fragment

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.TrialPageLimit
import com.sylanix.lib_common.data.store.MMKVStore
import com.sylanix.library.R
import com.sylanix.library.mvp.bookreadfollow.manager.BookSPHelper
import com.sylanix.library.mvp.bookstudy.adapter.KeyWordClickListener
import com.sylanix.library.mvp.bookstudy.bean.ReadFollowResult
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.bookstudy.media.BookMedialHelper
import com.sylanix.library.mvp.bookstudy.util.BookStudyLogger
import com.sylanix.library.mvp.bookstudy.util.keyword.KeyWordsLockManager
import com.sylanix.library.mvp.bookstudy.util.pageintercept.IPageInterceptor
import com.sylanix.library.mvp.bookstudy.util.pageintercept.ReadOnlyPageScrollInterceptor
import com.sylanix.library.mvp.bookstudy.view.BookGuideView
import com.sylanix.library.mvp.corewords.data.Words
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics
import com.sylanix.library.mvp.phonics.from_phonics.ReadBookFromPhonicsImpl
import com.sylanix.library.uniform.StudyStage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseReadOnlyFragment : BaseBookFragment() {

    /**
     * The popup-and-autopage coroutine started in onCurrentPagePlayComplete; it is kept so that a
     * page change can stop it before it turns another page.
     */
    private var autoScrollJob: Job? = null

    /**
     * Words queued for popup on the current page; refreshKeyWordList fills it, and it is emptied
     * after a popup run or when the word card icon is tapped.
     */
    val keyWordShowList = arrayListOf<Words>()

    override fun getPageScrollInterceptor(): IPageInterceptor = ReadOnlyPageScrollInterceptor()

    override fun onPageChange(index: Int) {
        super.onPageChange(index)
        // 翻页取消上一个任务
        autoScrollJob?.cancel()
        autoScrollJob = null
        refreshKeyWordList()
    }

    override fun onBookLoadFinish() {
        super.onBookLoadFinish()
    }

    override fun onMyViewCreate(view: View) {
        super.onMyViewCreate(view)
        // A null bookInfo or null word list counts as no words, which hides the icon.
        val hasWords = bookInfo?.wordsList?.isNotEmpty() ?: false
        binding.wordCardIcon.visibility = if (hasWords) View.VISIBLE else View.GONE
        binding.kyLay.setRightPositionView(binding.wordCardIcon)
        binding.kyLay.setMiddlePositionView(binding.fadeInView)
        binding.kyLay.setKeyWordClickListener(object : KeyWordClickListener {
            override fun onCollectClick(wordId: Int, collect: Boolean) {
                bookDataPolicy?.trackHelper?.trackWordCardClick(if (collect) "收藏" else "取消收藏")
                // The request sends 1 to collect and 2 to uncollect; the result's action is
                // compared against 1 in onResultData.
                viewModel.collectWord(
                    ReqWordsCollect(
                        DataManagerV5.memberId,
                        if (collect) 1 else 2,
                        wordId
                    )
                )
            }

            override fun onKeyWordClick(url: String) {
                BookMedialHelper.playShortAudio(url)
                bookDataPolicy?.trackHelper?.trackWordCardClick("卡片翻转")
            }

            override fun onCloseClick() {
                bookDataPolicy?.trackHelper?.trackWordCardClick("关闭")
            }
        })
    }

    override fun onResultData(resultData: BookVm.ResultData) {
        super.onResultData(resultData)
        if (resultData is BookVm.ResultData.WordsCollectResult) {
            if (resultData.succeed) {
                binding.kyLay.refreshWordCollectionState(resultData.wordId, resultData.action == 1)
                val wordsAll = bookInfo?.wordsList ?: emptyList()
                // Besides refreshing the card view, this also writes the flag into the cached
                // word, so later reads of bookInfo show the new state; an id that is not in the
                // list is ignored.
                wordsAll.firstOrNull { it.wordId == resultData.wordId }?.collect =
                    if (resultData.action == 1) 1 else 0

            }
        }
    }

    /**
     * 刷新重点
     */
    private fun refreshKeyWordList() {
        keyWordShowList.clear()

        // An out-of-range index passes empty text to the lock manager.
        val sn = if (currentPageIndex in 0 until pageData.size) {
            pageData[currentPageIndex].sectionInfo?.text ?: ""
        } else {
            ""
        }
        bookInfo?.let { bookDetail ->

            val words = bookDetail.wordsList
            // 当前页显示的解锁重点
            val unlockKwSet = KeyWordsLockManager.getLockedWordsSet(sn, bookId, words)
            if (unlockKwSet.isNotEmpty()) {
                // Iterating the book's list rather than the set keeps the popups in book order.
                for (word in words) {
                    if (unlockKwSet.contains(word.wordId)) {
                        keyWordShowList.add(word)
                    }
                }
            }


            // Unlocking runs after the list is built, so this page's popups are chosen from the
            // state before unlocking. The last page unlocks every word in the book; other pages
            // unlock only words tied to this page's text.
            if (currentPageIndex == pageData.size - 1) {
                //翻页到最后一页要解锁所有重点
                KeyWordsLockManager.unlockAll(bookId, bookDetail.wordsList)
            } else {
                //翻下一页需要把上一页重点解锁
                KeyWordsLockManager.unlockThisPage(sn, bookId, bookDetail.wordsList)
            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun commitData() {
        addBookStudyStepPass()
        bookDataPolicy?.getMDuration()
        super.commitData()
    }

    override fun setClickListener() {
        super.setClickListener()
        binding.wordCardIcon.setOnClickListener {
            // Taps before the book detail loads do nothing.
            val detail = this.bookInfo ?: return@setOnClickListener
            autoScrollInterceptor.onKeyWordClick()
            // Clearing here means that if the page audio ends later, the copy taken in
            // onCurrentPagePlayComplete is empty, so no popups play for this page.
            keyWordShowList.clear()

            val unlockKwSet = KeyWordsLockManager.getUnlockBookSet(bookId)
            binding.kyLay.setWordsData(detail, unlockKwSet)
            binding.kyLay.showWordsListView()
            bookDataPolicy?.trackHelper?.trackWordCardList()
        }
    }

    override fun onCurrentPagePlayComplete(url: String?) {
        // A completion for some other audio (a non-empty url that differs from the page's path) is
        // ignored; a null or empty url, or an out-of-range index, goes on.
        if (currentPageIndex in 0 until pageData.size) {
            val audioPath = pageData[currentPageIndex].getAudioPath()
            if (!url.isNullOrEmpty() && audioPath != url) {
                return
            }
        }
        // Iterating over a copy keeps later clear() calls on keyWordShowList from disturbing the
        // loop.
        val showList = arrayListOf<Words>().apply { addAll(keyWordShowList) }
        autoScrollJob = lifecycleScope.launch {
            var delayTime: Long
            // With popups turned off, the word loop is skipped, but the guides and the auto page
            // turn still run.
            if (!BookSPHelper.showKeyWordPopup()) {
                showList.clear()
            }
            // Each word takes about 100 + 500 + 3000 + 500 = 4100 ms plus any lock waits, so three
            // words take about 12.3 s before onBookKeyWordFinish.
            for (word in showList) {
                BookStudyLogger.log("wordsShow:${word.word}")
                binding.kyLay.showKeywordView(word)
                bookDataPolicy?.trackHelper?.trackKeyWordPopup(word.word)
                delayTime = 100L
                delay(delayTime)
                activity?.let {
                    BookMedialHelper.playAudioHint(it, R.raw.key_word_show_audio)
                }

                //等待500ms确保重点提示音播完，才播放重点单词音频
                delayTime = 500L
                delay(delayTime)
                // Holds the word's audio, and then its hide timer, while the page is locked.
                waitTillPageUnlock()

                //关键词
                BookMedialHelper.playShortAudio(word.americanPronunciationUrl)

                waitTillPageUnlock()

                //单词在卡片中停留的时间
                delay(3000L)
                binding.kyLay.hideKeywordView()
                //两个单词间停顿时间
                delay(500L)
            }
            keyWordShowList.clear()

            //重点单词全部展示完成后通知
            onBookKeyWordFinish()

            delayTime = 1000L
            delay(delayTime)

            // The first page with no body text gets the paging guide; returning skips the
            // automatic page turn.
            var isFirstPage = currentPageIndex == 0
            // 第一页,且没有正文文字
            val sn = pageData.getOrNull(currentPageIndex)?.sectionInfo
            val isZwEmpty = sn?.text.isNullOrEmpty()
            if (isFirstPage && isZwEmpty) {
                // 第一页无正文的需要翻页指引
                if (needsShowPagingGuide()) {
                    showNextPagingGuide()
                    return@launch
                }
            }
            //设置指引引导
            if (needsShowSettingGuide() && !isZwEmpty) {
                showSettingGuide()
                return@launch
            }


            // Pages with an HD path wait one more second before turning.
            val delayTime2 = if (pageData.getOrNull(currentPageIndex)?.getHDPath().isNullOrEmpty()) 0L else 1000L
            delay(delayTime2)

            //自动翻页
            autoNextPage()
        }
    }

    // 页面锁定期间等待解锁
    suspend fun waitTillPageUnlock() {
        // Polls every 200 ms and stops early once pageExit is set, so a closed page does not spin
        // forever.
        while (pageLocked && !pageExit) {
            delay(200L)
        }
    }

    override fun setNextArrowViewState(isVisible: Boolean) {
        val noMhd = pageData[currentPageIndex].getHDPath().isNullOrEmpty()
        // Acts only when the arrow goes from not visible to visible. It waits 1000 ms when the
        // page has an HD path and 100 ms otherwise.
        if (mIvNextArrow?.visibility != View.VISIBLE && isVisible) {
            mIvNextArrow?.postDelayed({
                // 首次显示下一页箭头时播放指引
                if (MMKVStore.getValue("library_key_book_over_music_guide", true)) {
                    MMKVStore.setValue("library_key_book_over_music_guide", false)
                    context?.let {
                        BookMedialHelper.playAudioHint(
                            it,
                            R.raw.library_book_guide_over_next
                        )
                    }
                }
            }, if (!noMhd) 1000L else 100)

        }
        super.setNextArrowViewState(isVisible)
    }


    override fun getFromPhonicsImpl(): IFromPhonics {
        return ReadBookFromPhonicsImpl()

    }

    //非会员可看的最大页码
    override fun getTrialLimitPageCount(): Int {
        // Falls back to the built-in read-only limit if reading or parsing the config throws, for
        // example when toInt meets a value that is not a number.
        var limit = TrialPageLimit.READ_ONLY.pageLimit
        try {
            limit = DataManager.getConfigData().abNonVipConf.listenBookPage.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return limit
    }

    override fun getStageType(): StudyStage {
        return StudyStage.BOOK_READ
    }

    override fun submitResult(
        result: ReadFollowResult,
        callback: ((Boolean) -> Unit)?
    ) {
    }
    /**
     * Points at the last page index; with no pages this is -1.
     */
    override fun getCachedPosition() = pageData.size - 1


    fun needsShowSettingGuide() =
        MMKVStore.getValue("library_key_book_setting_guide", true)

    private fun needsShowTransGuide() =
        MMKVStore.getValue("library_key_book_translate_guide", true)

    fun needsShowPagingGuide() = MMKVStore.getValue("library_key_book_paging_guide", true)


    /**
     * 显示翻译和设置引导区域
     */
    fun showSettingGuide() {
        context?.let { BookMedialHelper.playAudioHint(it, R.raw.library_book_guide_translate_cn) }
        // The flag is cleared before the activity check, so the guide is not retried even when no
        // AppCompatActivity is available.
        MMKVStore.setValue("library_key_book_setting_guide", false)

        val activity = getActivity() ?: return


        if (activity is AppCompatActivity) {
            val leftItem = binding.readSetting.findViewById<View>(R.id.iv_menu)
            val leftItemRect = Rect()
            val rightItemRect = Rect()
            leftItem.getGlobalVisibleRect(leftItemRect)
            binding.wordCardIcon.getGlobalVisibleRect(rightItemRect)
            // Without a translation area, an empty Rect is passed.
            val middleTextRect = bookDataPolicy?.transRect ?: Rect()
            BookGuideView.showFirstStepGuide(
                activity,
                leftItemRect,
                rightItemRect,
                middleTextRect,
                object : BookGuideView.GuideListener {
                    // Closing the setting guide on the first page leads into the paging guide if
                    // it has not been shown yet.
                    override fun onGuideDismiss(isBookCompleted: Boolean) {
                        BookMedialHelper.stopShortAudio()
                        // 如果是第一页，则继续引导
                        if (currentPageIndex == 0 && needsShowPagingGuide()) {
                            showNextPagingGuide()
                        }
                    }
                })
        }
    }

    fun showNextPagingGuide() {
        // 三、翻页指引
        val activity = getActivity() ?: return
        if (activity is AppCompatActivity) {
            BookMedialHelper.playAudioHint(activity, R.raw.library_book_guide_paging)
            // Unlike the setting guide, this flag is cleared only once an AppCompatActivity is
            // present and the guide actually plays.
            MMKVStore.setValue("library_key_book_paging_guide", false)
            BookGuideView.showPageAnimation(activity)
        }
    }
}
