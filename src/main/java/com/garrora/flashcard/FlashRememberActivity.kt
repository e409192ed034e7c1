/*
 * Hosts a flashcard study screen that shows one content fragment at a time, a word page or one of
 * three exercise pages, as the view model publishes page content. It reads the card from the
 * launch intent, observes pageContent and hasNext, then asks the view model for the page data.
 * Exercise fragments call back into this activity to record answers, to advance after the answer
 * animation, or to move to the next word. One audio player is shared by every fragment, paused on
 * pause and released on destroy. Back press fetches a report before an exit dialog appears.
 */
package com.garrora.flashcard

import android.os.Bundle
import android.view.View
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.CardInfo
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorkerWrapper
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.flashcard.databinding.FlashcardActivityRememberBinding
import com.garrora.flashcard.fragment.BaseFlashCardFragment
import com.garrora.flashcard.fragment.Exercise13Fragment
import com.garrora.flashcard.fragment.Exercise14Fragment
import com.garrora.flashcard.fragment.Exercise15Fragment
import com.garrora.flashcard.fragment.IAnswerSubmitter
import com.garrora.flashcard.fragment.WordMainFragment
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.WordInfo
import com.garrora.flashcard.net.entity.WordStudyReport
import me.jessyan.autosize.internal.CustomAdapt

class FlashRememberActivity :
    UIBaseVBActivity<FlashcardActivityRememberBinding, FlashRememberViewModel>(), CustomAdapt, IAnswerSubmitter {
    /**
     * Currently shown fragment, set only by changePageContent and used to forward hasNext changes;
     * null until the first page arrives.
     */
    private var mFragment: BaseFlashCardFragment<*>? = null
    lateinit var wordInfo: CardInfo
    /**
     * Lazy, so the audio worker is created on first access; the same instance is handed to each
     * fragment, so the screen holds one player.
     */
    val audioPlayer: PlayWorkerWrapper by lazy {
        PlayWorkerWrapper(MediaPlayerHelper.getInstance().createAudioWorker())
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig().apply {
            contentLayoutId = R.layout.flashcard_activity_remember
            themeModel = 2
            useDefaultAppBar = false
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // A missing "data" extra falls back to an empty CardInfo, so the lateinit is always set
        // before getPageData reads level, versionCode and wordId below.
        wordInfo = intent.getParcelableExtra<CardInfo>("data") ?: CardInfo()
        vm.pageContent.observe(this, {
            when (it.contentType) {
                ContentType.WORD -> {
                    // Null content is ignored silently, while non-null content of the wrong type
                    // shows a toast and leaves the current page in place.
                    val wordInfo = it.content ?: return@observe
                    if (wordInfo !is WordInfo) {
                        ToastUtil.shortShow(this, "没有获取到相关的信息")
                        return@observe
                    }
                    changePageContent(WordMainFragment().apply {
                        arguments = Bundle().apply { putParcelable("data", wordInfo) }
                        audioPlayer = this@FlashRememberActivity.audioPlayer
                    })
                }
                ContentType.EXERCISE -> {
                    // Content that is not an Exercise is dropped without feedback.
                    val exercise = it.content as? Exercise ?: return@observe
                    // Wires this activity in: answers go through commitAnswer, and animation
                    // dismissal and the next button reach the two methods at the end of the class.
                    changePageContent(getFragment(exercise).apply {
                        answerSubmitter = this@FlashRememberActivity
                        answerAnimDismissCallBack = ::onAnswerAnimDismiss
                        nextClickListener = ::onNextClickListener
                        audioPlayer = this@FlashRememberActivity.audioPlayer
                        arguments = Bundle().apply { putParcelable("data", exercise) }
                    })
                }
                else -> {}
            }
        })

        // Reaches only the fragment present when the value arrives; with no page shown yet, the
        // value is dropped.
        vm.hasNext.observe(this) {
            mFragment?.hasMoreChanged(it)
        }

        // The observers above are registered first so the results of this request reach the page.
        vm.getPageData(wordInfo.level, wordInfo.versionCode, wordInfo.wordId)
    }

    /**
     * Unknown exercise types fall back to Exercise13Fragment.
     */
    private fun getFragment(exercise: Exercise): BaseFlashCardFragment<*> {
        return when (exercise.exerciseType) {
            com.garrora.flashcard.net.entity.ExerciseType.EXERCISE13 -> {
                Exercise13Fragment()
            }
            com.garrora.flashcard.net.entity.ExerciseType.EXERCISE14 -> Exercise14Fragment()
            com.garrora.flashcard.net.entity.ExerciseType.EXERCISE15 -> Exercise15Fragment()
            else -> Exercise13Fragment()
        }
    }

    /**
     * mFragment is updated before the commit; commitNowAllowingStateLoss replaces the fragment
     * synchronously and does not throw after state is saved, but such a change may be lost on
     * restore.
     */
    private fun changePageContent(fragment: BaseFlashCardFragment<*>) {
        mFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commitNowAllowingStateLoss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops shared playback whichever fragment started it.
        audioPlayer.pauseAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release comes last, when no fragment should use the shared player again.
        audioPlayer.release()
    }

    /**
     * Does not call super, so the screen closes only through the dialog's confirm button; each
     * press registers a new observer on the LiveData returned by getReport, and the dialog appears
     * when it delivers a value.
     */
    override fun onBackPressed() {
        StatisticsHelper.getHelper().customEventTrack(
            "flashCardWordsBackClick", "单词闪记单词页返回按钮点击", emptyMap()
        )
        vm.getReport().observe(this) {
            showExitDialog(it)
        }
    }

    /**
     * The cancel button sets no callback; the confirm button ends the challenge and closes the
     * screen.
     */
    private fun showExitDialog(report: WordStudyReport? = null) {
        DialogV6.Builder()
            .setContentConfig(DialogV6.ContentConfig().apply {
                setContent(getString(R.string.flashcard_ensure_exit))
            })
            .setButtons(listOf(
                DialogV6.ButtonConfig().apply {
                    setText("取消")
                    setBackgroundResId(R.mipmap.dialogv6_blue_normal)
                },
                DialogV6.ButtonConfig().apply {
                    setText("确认")
                    setBackgroundResId(R.mipmap.dialogv6_yellow)
                    setClickCallback {
                        // Show the study report only when something was studied today
                        if (report != null && report.today_count > 0) {
                            ARouter.getInstance().build("/flashcard/report")
                                .withParcelable("data", report).navigation()
                        }
                        vm.flashCardWordsChallengeEnd()
                        // Calls the superclass directly, bypassing the override above, so no
                        // second tracking event or dialog fires.
                        super.onBackPressed()
                    }
                })
            )
            .build(this)
            .show()
    }

    /**
     * With isBaseOnWidth true, AutoSize treats the screen width as 812 dp when scaling this
     * activity's layouts.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Every answered exercise is recorded, and a wrong one is recorded a second time as wrong; the
     * fragment gets isTargetAnswer back.
     */
    override fun commitAnswer(exercise: Exercise, answer: ItemResp): Boolean {
        vm.putAnsweredExercise(exercise)
        if (!answer.isTargetAnswer) {
            vm.putWrongExercise(exercise)
        }
        return answer.isTargetAnswer
    }

    fun onAnswerAnimDismiss(result: Boolean) {
        // Only a correct result advances; after a wrong one the current exercise stays on screen.
        if (!result) return
        vm.requestNextExercise()
    }

    /**
     * The view is unused; the next word is requested, then the challenge end is reported.
     */
    fun onNextClickListener(view: View) {
        vm.requestNextWord()
        vm.flashCardWordsChallengeEnd()
    }
}
