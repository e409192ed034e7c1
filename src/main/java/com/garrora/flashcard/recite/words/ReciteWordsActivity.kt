/*
 * Runs a word-study session: it reads a plan from the launching intent, asks the view model for
 * page data, and shows one exercise fragment for each exercise the view model emits. Fragments
 * send answers and speech evaluation back through this activity, which passes them to the view
 * model. After a correct answer's animation ends, the activity moves to the next exercise. Each
 * commit result leads to one of three outcomes: a completion dialog with a report, a two-second
 * interstitial followed by a reload, or an immediate reload.
 */
package com.garrora.flashcard.recite.words

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.FullImageDialog
import com.sylanix.businesslib.dialog.FullImageDialogConfig
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorkerWrapper
import com.sylanix.library.uniform.EvaluateListener
import com.sylanix.library.uniform.IContentEvaluator
import com.garrora.flashcard.R
import com.garrora.flashcard.databinding.FlashcardActivityReciteWordsBinding
import com.garrora.flashcard.dialog.ReciteWordsShareDialog
import com.garrora.flashcard.fragment.BaseFlashCardFragment
import com.garrora.flashcard.fragment.Exercise13Fragment
import com.garrora.flashcard.fragment.Exercise15Fragment
import com.garrora.flashcard.fragment.Exercise17Fragment
import com.garrora.flashcard.fragment.IAnswerSubmitter
import com.garrora.flashcard.net.entity.Exercise
import com.garrora.flashcard.net.entity.ExerciseType
import com.garrora.flashcard.net.entity.ItemResp
import com.garrora.flashcard.net.entity.ReciteWordPlanResp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt

/**
 * description 背单词页面
 */
class ReciteWordsActivity : UIBaseVBActivity<FlashcardActivityReciteWordsBinding, ReciteWordsViewModel>(),
    IAnswerSubmitter, IContentEvaluator,CustomAdapt {

    /**
     * Reset in onResume and read in onPause, so costTime holds whole seconds of the latest
     * foreground span only, e.g. resumed at 10000 ms and paused at 73500 ms gives 63500 / 1000 =
     * 63.
     */
    private var startTime = System.currentTimeMillis()
    private var costTime = 0

    /**
     * Null when the "data" extra is missing or is not a ReciteWordPlanResp; refreshData checks for
     * that before any load.
     */
    private val plan by lazy {
        intent.getParcelableExtra("data") as? ReciteWordPlanResp
    }

    /**
     * Created on first use, shared with every exercise fragment, and released in onDestroy.
     */
    private val audioPlayer by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker().run { PlayWorkerWrapper(this) }
    }

    /**
     * Becomes true only in showComplete and is reported as the finished or unfinished status in
     * the end event.
     */
    private var clearStatus = false

    /**
     * Launched in lifecycleScope, so the pending delayed reload is cancelled if the activity is
     * destroyed first.
     */
    private var refreshJob : Job? = null

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig().apply {
            contentLayoutId = R.layout.flashcard_activity_recite_words
            themeModel = 2
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Goes through onBackPressed so the exit confirmation dialog shows instead of finishing
        // directly.
        binding.ivBack.onceClick {
            // 弹出对话框进行提示
            onBackPressed()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The bar turns green for the new-word stage and blue for any other stage.
        vm.progressInfoLiveData.observe(this) {
            binding.progress = it
            binding.pbStudyProgress.maxValue = it.total
            binding.pbStudyProgress.progress = it.progress
            if (it.stageType == StageType.NEW_WORD) {
                binding.pbStudyProgress.setProgressDrawableResource(R.mipmap.flashcard_progress_green)
            } else {
                binding.pbStudyProgress.setProgressDrawableResource(R.mipmap.flashcard_progress_blue)
            }
        }

        // Each emission builds a fresh fragment. Its callbacks, player and evaluator are set
        // before the synchronous commit attaches it, so the fragment has them from its first
        // lifecycle call.
        vm.exerciseLiveData.observe(this){ exercise ->
            val fragment = getFragment(exercise)
            fragment.answerSubmitter = this
            fragment.audioPlayer = audioPlayer
            fragment.answerAnimDismissCallBack = this::onAnswerAnimDismiss
            fragment.mEvaluator = this
            fragment.showBigView = true
            fragment.nextClickListener = {
                vm.doNext()
            }
            val bundle = Bundle().apply {
                putParcelable("data", exercise)
            }
            fragment.arguments = bundle
            changePageContent(fragment)
        }

        vm.errorLiveData.observe(this) {
            ToastUtil.show(this, it.message)
        }

        // The pair holds (whole plan finished, stage type). If it is finished, the completion
        // dialog shows. Otherwise, a new-word stage in a level that is not finished shows the
        // interstitial. Any other case reloads at once.
        vm.commitResult.observe(this) {
            if (it.first) {
                showComplete()
                return@observe
            }
            if (it.second == StageType.NEW_WORD && plan?.isLevelFinished != true) {
                showInspiring()
                return@observe
            }
            refreshData()
        }

        // Initial load, made after every observer above is registered.
        refreshData()

        // A null plan counts as "新学", because only an explicit true selects "复习".
        val params = mapOf(
            "clear_status" to if ((plan?.isLevelFinished == true)){
                "复习"
            }else{
                "新学"
            }
        )
        StatisticsHelper.getHelper().customEventTrack("wordStudyStart", "单词学习开始", params)
    }

    /**
     * The completion sound is skipped in silent mode. The dialog can't be dismissed by tapping
     * outside, and closing it finishes the activity.
     */
    private fun showComplete() {
        if (!DataManager.isSilent()) {
            audioPlayer.play(R.raw.flashcard_study_completion)
        }
        clearStatus = true
        DialogV6.Builder()
            .setCancelOutside(false)
            .setCloseCallback {
                finish()
                audioPlayer.stopAudio()
            }
            .setTitleConfig(
                DialogV6.TitleConfig().setText(getString(R.string.flashcard_recite_completion_title))
            )
            .setContentConfig(
                DialogV6.ContentConfig().setContent(getString(R.string.flashcard_recite_completion_content))
            )
            .setButtons(
                listOf(
                    DialogV6.ButtonConfig()
                        .setText(getString(R.string.flashcard_view_report))
                        .setBackgroundResId(R.mipmap.dialogv6_yellow)
                        .setClickCallback {
                            audioPlayer.stopAudio()
                            // The report's persist days, total studied count and sub_num go to the
                            // share dialog, which finishes the activity from its callback.
                            vm.getStudyReport().observe(this){ resp ->
                                StatisticsHelper.getHelper().customEventTrack("wordReportPageView", "单词学习报告页显示", mapOf())
                                ReciteWordsShareDialog.showSharedDialog(
                                    this, resp.persist_days, resp.has_study_count_all, resp.sub_num,
                                ) {
                                    finish()
                                }
                            }
                        }
                )
            )
            .build(this)
            .show()
    }

    private fun showInspiring() {
        if (!DataManager.isSilent()) {
            audioPlayer.play(R.raw.flashcard_enter_review_stage)
        }
        val config = FullImageDialogConfig().apply {
            // Converts dp to pixels with the screen density, e.g. 513 dp at density 2.0 becomes
            // 1026 px.
            imageWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                513F,
                resources.displayMetrics
            ).toInt()
            imageHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                251F,
                resources.displayMetrics
            ).toInt()
            isShowClose = false
            // This close callback only stops the review-stage sound.
            closeButtonCallback = {
                audioPlayer.stopAudio()
            }
        }
        val dialog = FullImageDialog.previewImage(imageTranslateUri(R.mipmap.flashcard_new_word_inspiring), this, config = config)
        // Waits two seconds, reloads the page data, then dismisses the image. Since the close
        // button is hidden, this is the dismissal path shown here.
        refreshJob = lifecycleScope.launch {
            delay(2000)
            refreshData()
            dialog.dismiss()
        }
    }

    private fun imageTranslateUri(@DrawableRes resId: Int): String {
        //Resources对象
        val r = resources
        val uri = Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    r.getResourcePackageName(resId) + "/" +
                    r.getResourceTypeName(resId) + "/" +
                    r.getResourceEntryName(resId)
        )
        return uri.toString()
    }

    /**
     * Without a plan, it shows a parameter error toast and requests nothing.
     */
    private fun refreshData() {
        if (plan == null){
            ToastUtil.show(this, getString(R.string.flashcard_page_param_error))
            return
        }
        vm.getPageData(plan!!)
    }

    /**
     * Replaces the content synchronously and still commits after the state is saved.
     */
    private fun changePageContent(fragment: BaseFlashCardFragment<*>){
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment)
            .commitNowAllowingStateLoss()
    }

    /**
     * EXERCISE17 maps to Exercise17Fragment and EXERCISE18 maps to Exercise15Fragment. EXERCISE16
     * and every other type use Exercise13Fragment.
     */
    private fun getFragment(exercise: Exercise): BaseFlashCardFragment<*> = when (exercise.exerciseType) {
        ExerciseType.EXERCISE17 -> {
            Exercise17Fragment()
        }
        ExerciseType.EXERCISE18 -> {
            Exercise15Fragment()
        }
        ExerciseType.EXERCISE16 -> {
            Exercise13Fragment()
        }
        else -> {
            Exercise13Fragment()
        }
    }

    /**
     * The view model's boolean is returned unchanged to the fragment that submitted the answer.
     */
    override fun commitAnswer(exercise: Exercise, answer: ItemResp): Boolean {
        return vm.doAnswer(exercise, answer)
    }

    /**
     * With false, the current exercise stays on screen; advancing then depends on the fragment's
     * next click.
     */
    fun onAnswerAnimDismiss(result: Boolean) {
        if (result) {
            vm.doNext()
        }
    }

    /**
     * The view model caches its state and stops evaluation before the audio is released. The
     * window name joins the progress label and the bar value, e.g. label "X" with progress 5 gives
     * "X5".
     */
    override fun onDestroy() {
        super.onDestroy()
        vm.doCache()
        vm.destroyEvaluate()
        audioPlayer.release()
        val text = binding.tvProgressName.text
        val progress = binding.pbStudyProgress.progress
        val params = mapOf("clear_status" to if (clearStatus) "已完成" else "未完成", "window_name" to ("$text$progress"),
            "event_timer" to costTime)
        StatisticsHelper.getHelper().customEventTrackWithObject("wordStudyEnd", "单词学习结束", params)
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        costTime = (System.currentTimeMillis() - startTime).toInt() / 1000
    }

    /**
     * Back never finishes on its own; only the dialog's confirm button calls finish.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        DialogV6.Builder()
            .setTitleConfig(
                DialogV6.TitleConfig().setText(getString(R.string.flashcard_ensure_exit))
            )
            .setContentConfig(
                DialogV6.ContentConfig().setContent(getString(R.string.flashcard_recite_exit_reminder))
            )
            .setButtons(
                listOf(
                    DialogV6.ButtonConfig()
                        .setText(getString(R.string.flashcard_sure))
                        .setBackgroundResId(R.mipmap.dialogv6_yellow)
                        .setClickCallback {
                            finish()
                        }
                )
            )
            .build(this)
            .show()
    }

    /**
     * Speech evaluation requested by a fragment is passed straight to the view model along with
     * its listener.
     */
    override fun doEvaluate(content: String, listener: EvaluateListener, isAutoRecord: Boolean) {
        vm.doEvaluate(content, listener, isAutoRecord)
    }

    override fun stopEvaluate() {
        vm.stopEvaluate()
    }

    /**
     * Cancelling has no effect here, unlike stopEvaluate, which reaches the view model.
     */
    override fun cancelEvaluate() {
    }

    /**
     * The screen is scaled so that its width maps to 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
       return true
    }

}
