/*
 * Reads the chosen words from the intent, shows them as a colored heading and asks the view model
 * to turn them into a story while a loading fragment fills story_container. A StoryLoadingImpl
 * state holder drives the screen: the view model's aiStoryResp feeds SUCCESS or FAIL into it, and
 * its observer moves the progress bar, opens the story fragment or shows a failure dialog. Both
 * fragments get the activity's view model and replace each other in the same container.
 */
package com.garrora.flashcard.ai.story

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.calculateSuitableTextSize
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardAiStoryActivityBinding
import me.jessyan.autosize.internal.CustomAdapt

/**
 * 卡片-单词--AI讲故事
 */
class AiStoryActivity : UIBaseVBActivity<FlashcardAiStoryActivityBinding, AiStoryViewModel>(), CustomAdapt {
    /**
     * Kept in the companion object, so it outlives any single instance; initData overwrites it
     * each time the page opens.
     */
    companion object {

        // 进入页面时间
        var startTime: Long = 0
    }

    // Loading页
    private var mLoadingFragment: AiStoryLoadingFragment? = null

    // 状态管理
    private val mStoryStateImpl: StoryLoadingImpl by lazy {
        // Being lazy, this first runs inside initData, after mLoadingObserver is set, so the
        // registered observer is not null even though it is declared below.
        StoryLoadingImpl().apply {
            registerLoadingStateObserver(mLoadingObserver)
        }
    }

    // 全部选中的单词
    private val mSelectWords by lazy {
        // Lazy because the intent is not readable at construction; a missing extra gives an empty
        // list.
        intent.getStringArrayListExtra("ai_select_words") ?: emptyList()
    }

    // 数据加载状态
    private val mLoadingObserver = object : OnLoadingStateObserver {

        override fun onLoadingStateChange(state: LoadingState) {
            when (state) {
                LoadingState.START -> { // 开始
                    updateLoadingProgress(0)
                }

                LoadingState.LOADING -> { // 进度条加载
                    // Each tick adds one to the fragment's current progress, for example 41
                    // becomes 42; with no fragment it starts from 0, giving 1.
                    val showProgress = (mLoadingFragment?.progress ?: 0) + 1
                    updateLoadingProgress(showProgress)
                    mStoryStateImpl.cancelTimer(showProgress)
                }

                LoadingState.SUCCESS -> { // 接口返回加载成功
                    loadStorySuccess()
                }

                LoadingState.TIMEOUT,
                LoadingState.FAIL -> { // 接口失败

                    // 超时、但已经返回成功了，则直接成功
                    if (state == LoadingState.TIMEOUT && vm.aiStoryResp.value?.isSuccess == true) {
                        loadStorySuccess()
                        return;
                    }

                    if (isDestroyed || isFinishing) return
                    vm.reportLoading("生成失败")

                    // Both the close callback and the confirm button call finish, which, while the
                    // loading fragment is still first, also reports the user-abort event.
                    DialogV6.Builder()
                        .setCloseCallback {
                            finish()
                        }
                        .setContentConfig(DialogV6.ContentConfig().apply {
                            setContent("哎呀～出了点问题，故事生产失败，重新试试吧～")
                        })
                        .setButtons(listOf(DialogV6.ButtonConfig().apply {
                            text = "确认"
                            backgroundResId = R.mipmap.dialogv6_yellow
                            clickCallback = {
                                finish()
                            }
                        }))
                        .build(this@AiStoryActivity).apply {
                            // Shows the dialog only when it is not already showing and the
                            // activity is not finishing.
                            if (!isShowing && !this@AiStoryActivity.isFinishing) {
                                show()
                            }
                        }

                }

                else -> {
                }
            }
        }
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.flashcard_ai_story_activity)

    /**
     * The response observer is registered before the request starts, so no result is missed; START
     * then resets the progress bar to 0.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.report("aiStoryGeneratePageView", "AI讲故事生成页显示")
        startTime = System.currentTimeMillis();
        vm.aiStoryResp.observe(this) {
            // Null values are ignored; only a real response moves the state.
            if (it != null) {
                mStoryStateImpl.updateLoadingState(if (it.isSuccess) LoadingState.SUCCESS else LoadingState.FAIL)
            }
        }
        startLoadingFragment()
        vm.wordToStory(mSelectWords)
        mStoryStateImpl.updateLoadingState(LoadingState.START)

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        updateSelectWords()

        binding.btnGoBack.onceClick {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        vm.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        vm.onDestroy()
    }

    override fun finish() {
        // Which event is reported depends on the first fragment: the loading fragment means
        // generation was abandoned, otherwise the story page was left.
        supportFragmentManager.fragments.let {
            if (it.first() is AiStoryLoadingFragment) {
                vm.reportLoading("用户中止")
            } else {
                vm.report("aiStoryStoryPageBackClick", "AI讲故事故事页返回按钮点击")
            }
        }
        super.finish()
    }

    /**
     * 更新选择的单词
     */
    private fun updateSelectWords() {
        // With no words the heading template is filled with an empty string.
        val selectWords = if (mSelectWords.isNotEmpty()) {
            mSelectWords.joinToString(", ")
        } else ""

        val selectWordsSpan = SpannableString(getString(R.string.ai_story_select_title, selectWords)).apply {
            // Colors the first five characters of the formatted heading.
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_E55300)),
                0, 5,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The multiplication binds first: on a 1080px screen at density 3, 100dp is 300px, doubled
        // to 600, leaving 480px.
        val maxWidth = DensityUtils.getScreenWidth(this@AiStoryActivity) - DensityUtils.dp2px(
            this@AiStoryActivity,
            100f
        ) * 2

        binding.storySelectWords.maxWidth = maxWidth
        binding.storySelectWords.text = selectWordsSpan

        // 根据宽度调整文本大小
        binding.storySelectWords.calculateSuitableTextSize(
            maxWidth - DensityUtils.dp2px(this@AiStoryActivity, 20f), selectWordsSpan, 16f
        )
    }

    private fun startAiFragment() {
        val fragment = AiStoryFragment()
        val bundle = Bundle().apply {
            // Copied into an ArrayList because the Bundle method takes that type.
            putStringArrayList("ai_select_words", ArrayList(mSelectWords))
        }
        fragment.arguments = bundle
        fragment.setViewModel(vm)
        // commitAllowingStateLoss lets the swap go through even after the activity's state was
        // saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.story_container, fragment)
            .commitAllowingStateLoss()
    }

    private fun startLoadingFragment() {
        // Reuses the existing fragment; a new one is built only on the first call.
        mLoadingFragment ?: (AiStoryLoadingFragment().apply {
            setViewModel(vm)
        }.also { fragment ->
            mLoadingFragment = fragment
        })

        mLoadingFragment?.let { f ->
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.story_container, f)
                .commitAllowingStateLoss()

        }
    }

    /**
     * 更新Loading页面的进度
     */
    private fun updateLoadingProgress(progress: Int) {
        mLoadingFragment?.let {
            // Progress updates are dropped until the fragment's view exists.
            if (it.rootView != null) {
                it.updateProgress(progress)
            }
        }
    }

    /**
     * 接口请求成功
     */
    private fun loadStorySuccess() {
        mLoadingFragment?.loadingFinish(100) {
            supportFragmentManager.fragments.let {
                // Only swaps while the loading fragment is still first, so a second success signal
                // does not replace the story fragment again.
                if (it.first() is AiStoryLoadingFragment) {
                    startAiFragment()
                }
            }
        }
        vm.reportLoading("生成成功")
    }

    /**
     * Tells the AutoSize library to scale this screen by width against an 812dp design size.
     */
    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun getSizeInDp(): Float {
        return 812f
    }
}
