/*
 * Runs a word read-aloud stage for a book. Launch extras are parsed first, then the view model
 * loads the book details and a stage policy, and a WordPreviewFragmentV3Slow is installed that
 * reports back to both the view model and this activity. Finished answers reach submitStageData,
 * which uploads the scores, and a score emission opens a star-rated result dialog after the
 * recording files are deleted. Back presses go through an exit dialog that adds up study time, and
 * both exits log statistics and donate a session summary before finishing or handing on to the
 * phonics flow. stageDataPolicy stays null until the policy LiveData delivers, so each use of it
 * is null-guarded.
 */
package com.sylanix.library.new_version

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.statistics.behavior.DonateDataBuilder
import com.sylanix.businesslib.statistics.behavior.DonateManager
import com.sylanix.businesslib.statistics.newversioin.SensorStatisticsHelper
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.extension.showToast
import com.sylanix.lib.widget.dialog.DialogV6
import com.sylanix.lib_common.utils.FileUtils
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.R
import com.sylanix.library.databinding.ActivityPreviewWordV3Binding
import com.sylanix.library.mvp.phonics.from_phonics.IFromPhonics
import com.sylanix.library.mvp.phonics.from_phonics.PreWordsFromPhonics
import com.sylanix.library.mvp.wordcard.data.EvalModel
import com.sylanix.library.new_version.dialog.SubmitScoreSuccessDialog
import com.sylanix.library.new_version.utils.LibraryPointUtil
import com.sylanix.library.new_version.utils.StudyWordStatistics
import com.sylanix.library.new_version.viewmodel.PreviewWordViewModelV2
import com.sylanix.library.uniform.IStageDataPolicy
import com.sylanix.library.uniform.IStageDataSubmitter
import com.lxj.xpopup.XPopup
import me.jessyan.autosize.internal.CustomAdapt

class PreviewWordActivityV3 : UIBaseVBActivity<ActivityPreviewWordV3Binding, PreviewWordViewModelV2>(), CustomAdapt,
    IStageDataSubmitter {


    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.activity_preview_word_v3, 1, false)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        parseIntent()
        binding.ivBack.onceClick {
            onBackPressed()
        }
        // parseIntent must run first, because mFromPhonics is only set there and picks the engine
        // mode.
        vm.initVoiceEvalEngine(mPhonicsImpl.isFromPhonics(mFromPhonics))
    }

    private fun parseIntent() {
        mBookId = intent.getIntExtra("bookId", 0)
        intent.getStringExtra("cid")?.let {
            mCId = it
        }
        // planId, newPlanId and interact keep their current values when the extra is absent.
        mPlanId = intent.getIntExtra("planId", mPlanId)
        mNewPlanId = intent.getIntExtra("newPlanId", mNewPlanId)
        interact = intent.getIntExtra("interact", interact)
        mScan = intent.getBooleanExtra("scan", false)
        mFromPhonics = intent.getIntExtra("from_phonics", 0)
        // The view model flag compares the raw extra with 1, while the engine call above asks
        // mPhonicsImpl instead.
        vm.isFromPhonics = mFromPhonics == 1
    }

    override fun initData(savedInstanceState: Bundle?) {
        super<UIBaseVBActivity>.initData(savedInstanceState)

        vm.getErrorLiveData().observe(this) {
            if (it != null) {
                showToast(it.message ?: "")
            }
        }
        // Each non-null policy replaces the content fragment; commitNowAllowingStateLoss applies
        // it at once, even after state has been saved.
        vm.getStagePolicyLiveData().observe(this) {
            if (it != null) {
                LibraryPointUtil.addBookStudyStart(
                    vm.getBookDetails().value, it.getStudyStage().pointName, from
                )
                stageDataPolicy = it
                val wordFragment = WordPreviewFragmentV3Slow().apply {
                    stageDataPolicy = it
                    evaluator = vm
                    stageDataSubmitter = this@PreviewWordActivityV3
                    wordCollector = vm
                    // Book details that are not loaded yet count as no permission.
                    hasBookPermission = vm.getBookDetails().value?.hasBookPermission() ?: false
                    this.from = this@PreviewWordActivityV3.from
                }
                StudyWordStatistics.bookDetails = vm.getBookDetails().value
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_content_container, wordFragment).commitNowAllowingStateLoss()
            } else {
                showToast("获取数据失败")
            }
        }

        // The emitted value is never read; any emission opens the result dialog.
        vm.getWordScore().observe(this) {
            LibraryPointUtil.addBookStudyStepPass(from, "单词跟读", vm.getBookDetails().value)
            showYouWinDialog()
        }

        // Scan launches request details with 1, all others with 0.
        vm.fetchBookDetails(mBookId, if (mScan) 1 else 0)

    }

    private fun showYouWinDialog() {
        try {
            val onlyAudioList =
                stageDataPolicy?.generateSubmitData() as? List<PreviewWordAnswerData> ?: emptyList()
            // Only the recording files are deleted; the answer objects stay, so their scores can
            // still be read below.
            removeAudio(onlyAudioList)
            // On an empty list maxBy throws, and the catch at the end skips the dialog and its
            // sound.
            val max = onlyAudioList.maxBy { it.score }.score
            // For example, scores 60 and 90 average 75, which gives two stars: below 61 is one
            // star, 61 to 84 is two, and 85 or more is three.
            val avg = onlyAudioList.map { it.score }.sum() / onlyAudioList.size
            // Star rating derived from the average score
            val starSize = if (avg < 61) 1 else if (avg < 85) 2 else 3
            val talkStatList = ArrayList<Pair<String, String>>()
            // With no policy the speak count shows as 0.
            talkStatList.add("开口次数：" to (stageDataPolicy?.getSpeakTime() ?: 0).toString())
            // The highest-score row is shown only in SCORE evaluation mode.
            if (EvalModel.getSavedOrDefaultEvalModel() == EvalModel.SCORE) {
                talkStatList.add("最高跟读得分：" to max.toString())
            }
            XPopup.Builder(this).isDestroyOnDismiss(true).isViewMode(true).hasStatusBar(false)
                .hasNavigationBar(false).hasShadowBg(false)
                .asCustom(SubmitScoreSuccessDialog(this, talkStatList, starSize) {
                    val count = stageDataPolicy?.getAnswers()?.size ?: 0
                    // The duration reported is whatever updateStageCostTime returns when given 0L,
                    // so no new time is added.
                    LibraryPointUtil.addBookStudyEndPoint(
                        from,
                        "正常结束",
                        if (vm.getBookDetails().value?.isWordRead == 1) "已完成" else "首次完成",
                        vm.getBookDetails().value,
                        "单词跟读",
                        count,
                        (stageDataPolicy?.updateStageCostTime(0L) ?: 0L).toInt()
                    )
                    donateData()
                    if (mPhonicsImpl.isFromPhonics(mFromPhonics)) {
                        mPhonicsImpl.next(this, mBookId.toString(), intent)
                    } else {
                        finish()
                    }
                    return@SubmitScoreSuccessDialog true
                }).show()
            // The reward sound starts right after the dialog opens: the phonics flow plays its own
            // audio, otherwise the bundled win sound plays.
            if (mPhonicsImpl.isFromPhonics(mFromPhonics)) {
                mPhonicsImpl.playAudio(mBookId.toString(), intent)
            } else {
                playAudioHint(this, R.raw.flow_reward_youwin)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One lazily created worker is shared by every hint, so stopping it first keeps hints from
     * overlapping.
     */
    private val mHintPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    private val mPhonicsImpl: IFromPhonics by lazy {
        PreWordsFromPhonics()
    }

    private fun playAudioHint(context: Context, audioPath: Int) {
        mHintPlayWorker.stop()
        val uri =
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + audioPath)
        mHintPlayWorker.play(uri.toString())
    }

    private fun removeAudio(records: List<PreviewWordAnswerData?>) {
        records.forEach {
            // Null records and empty paths are skipped.
            if (!it?.filePath.isNullOrEmpty()) {
                FileUtils.delete(it?.filePath)
            }
        }
    }


    /**
     * Called by the fragment, which holds this activity as its stageDataSubmitter, and by the exit
     * dialog's submit button. Data that is not a PreviewWordAnswerData list is uploaded as an
     * empty list.
     */
    override fun submitStageData(stageDataPolicy: IStageDataPolicy<*>) {
        val buildStageDetailData =
            stageDataPolicy.generateSubmitData() as? List<PreviewWordAnswerData> ?: emptyList()
        vm.uploadWordsScore(
            mBookId, stageDataPolicy.updateStageCostTime(0L).toInt(), buildStageDetailData
        )
    }

    override fun onBackPressed() {
        showExitDialog()
    }


    private val createTime = System.currentTimeMillis()

    /**
     * The scan flag wins over the "from" extra, and the book-details label is the fallback when
     * neither is given.
     */
    private val from: String by lazy {
        if (intent.getBooleanExtra("scan", false)) "扫一扫" else (intent.getStringExtra(
            "from"
        ) ?: "绘本详情")
    }
    private var mCId = ""

    private var mPlanId = 0

    private var mNewPlanId = 0
    private var mBookId = 0
    private var interact = 0
    private var mScan = false
    private var mFromPhonics = 0
    private var stageDataPolicy: IStageDataPolicy<WordCardData>? = null


    /**
     * AutoSize scales layouts against an 812 dp design width.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    private fun showExitDialog() {
        // Adds the time since the last resume, or since the last call, before the dialog reports
        // totals.
        stageDataPolicy?.updateStageCostTime(calculateCostTime())
        SensorStatisticsHelper.addBookStudyAlertView(
            from, "挽留弹窗"
        )
        // Every word scored: the dialog asks to submit rather than saying words are left.
        val allRead =
            (stageDataPolicy?.getAnswers()?.size ?: 0) == (stageDataPolicy?.getStageData()?.size ?: 0)
        // Leaving logs statistics, donates the session, caches stage progress with doCache and
        // finishes. The second button either submits the score or simply closes the dialog.
        DialogV6.Builder().apply {
            setContentConfig(DialogV6.ContentConfig().apply {
                content = if (allRead) getString(R.string.library_words_all_read_ab) else getString(R.string.library_words_not_complete_ab)
            })
            setButtons(listOf(DialogV6.ButtonConfig().also {
                it.text = "确认离开"
                it.backgroundResId = R.mipmap.dialogv6_blue_normal
                it.clickCallback = {
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                        from, "离开", "挽留弹窗"
                    )
                    val completePointValue = if (vm.getBookDetails().value?.isWordRead == 1) {
                        "已完成"
                    } else {
                        "未完成"
                    }
                    LibraryPointUtil.addBookStudyEndPoint(
                        from,
                        "中途退出",
                        completePointValue,
                        vm.getBookDetails().value,
                        "单词跟读",
                        stageDataPolicy?.getAnswers()?.size ?: 0,
                        (stageDataPolicy?.updateStageCostTime(0L) ?: 0L).toInt()
                    )
                    donateData()
                    stageDataPolicy?.doCache()
                    finish()
                }
            }, DialogV6.ButtonConfig().also {
                // All words answered: the button submits the score instead of resuming
                val isCompleted =
                    (stageDataPolicy?.getAnswers()?.size ?: 0) == (stageDataPolicy?.getStageData()?.size ?: 0)
                // isCompleted is computed once when the dialog is built, so answers given while it
                // is open do not change the label.
                it.text = if (isCompleted) "提交成绩" else "继续学习"
                it.backgroundResId = R.mipmap.dialogv6_yellow
                it.clickCallback = {
                    SensorStatisticsHelper.addBookStudyWidgetClickPoint(
                        from, "继续", "挽留弹窗"
                    )
                    if (isCompleted) {
                        // The submission takes the same path as the fragment's and does not finish
                        // the activity.
                        stageDataPolicy?.let { stage -> submitStageData(stage) }
                    }
                }
            }))
        }.build(this).show()
    }

    /**
     * apply returns the old onResumeTime while resetting it to now. For example, with the baseline
     * at 10,000 ms and a call at 25,000 ms, the result is 15,000 and the new baseline is 25,000.
     */
    private fun calculateCostTime() = System.currentTimeMillis() - onResumeTime.apply {
        onResumeTime = System.currentTimeMillis()
    }

    private var onResumeTime = System.currentTimeMillis()

    override fun onResume() {
        super.onResume()
        // Resetting the baseline on resume keeps paused time out of the cost time.
        onResumeTime = System.currentTimeMillis()
    }

    /**
     * Does nothing until book details are loaded; the donated session runs from this activity's
     * creation to now.
     */
    fun donateData() {
        vm.getBookDetails().value?.let { bookDetail ->
            val donateData = DonateDataBuilder().bookId(bookDetail.id.toString()).bookName(bookDetail.pictureBookName).startTime(createTime)
                .endTime(System.currentTimeMillis()).bookImage(bookDetail.pictureBookCover).build()
            DonateManager.instance.donate(donateData)
        }
    }

}
