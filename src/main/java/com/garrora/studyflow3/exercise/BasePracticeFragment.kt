/*
 * Base for practice-exercise fragments: it looks up its exercise in the activity-scoped
 * StudyFlowViewModelV3 by the page index argument, plays the exercise's title audio from the
 * speaker button or content image, and keeps a character animation in an SVGA view in step with
 * it. Subclasses supply the speaker and SVGA views, the option list, the correct option index and
 * the exercise type. When title audio finishes or is missing, a guide animation is shown over the
 * correct option, and clicking an option stops audio and dismisses the guide. On first resume a
 * type-specific audio guide runs before title audio.
 */
package com.garrora.studyflow3.exercise

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib.uikit.BuildConfig
import com.sylanix.lib.uikit.R
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.sylanix.library.uniform.IContentEvaluator
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.customview.guide.GuideUtils
import com.garrora.studyflow.entity.Exercise
import com.garrora.studyflow.entity.Option
import com.garrora.studyflow3.StudyFlowViewModelV3
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 递킹繫법襟
 */
abstract class BasePracticeFragment<VB : ViewDataBinding> : BaseVBFragment<VB>() {
    companion object {
        const val AUDIO_GUIDE_KEY = "STUDY_FLOW_AUDIO_GUIDE"
        const val OPTION_GUIDE_KEY = "STUDY_FLOW_OPTION_GUIDE"
        const val PRACTICE_INDEX = "practice_index_v3"
    }

    /**
     * One parser from SVGAParser.shareParser, created on first use and reused for every decode.
     */
    private val svgaParser: SVGAParser by lazy {
        SVGAParser.shareParser()
    }


    var evaluator: IContentEvaluator? = null

    /**
     * Bundle.getInt gives 0 for a missing key, and a missing bundle also gives 0. This index picks
     * the exercise and is matched against score events.
     */
    private val mPracticeIndex by lazy {
        arguments?.getInt(PRACTICE_INDEX) ?: 0
    }

    /**
     * 酘胄꿎桿
     */
    val mMediaCompleteListener by lazy {
        // Lazy, so every title-audio play passes the same listener instance; completion is routed
        // to onMediaComplete with the played url.
        PlayWorker.OnMediaCompleteListener {
            //酘胄供냥
            onMediaComplete(it!!)
        }
    }

    /**
     * ViewModel
     */
    val vm: StudyFlowViewModelV3 by lazy {
        // Scoped to the activity, so every practice page shares one ViewModel, its playWorker and
        // its score events.
        ViewModelProvider(requireActivity()).get(StudyFlowViewModelV3::class.java)
    }

    /**
     * 옵펼젯
     */
    val exerciseData: Exercise by lazy {
        // Falls back to an empty Exercise when the view model has none at this index, so later
        // reads of the exercise itself need no null check.
        vm.getCurrentExerciseByIndex(mPracticeIndex) ?: Exercise()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // GuideUtils holds global state shared across pages, so the answer flag and any leftover
        // guide animation are reset for this page.
        GuideUtils.mIsClickAnswer = false
        GuideUtils.mGuideAnimationView?.dismiss()
        getSpeak()?.onceClick {
            // Toggle: a tap while audio is playing stops it; otherwise title audio starts.
            if (vm.playWorker.isPlaying()) {
                stopAudio()
            } else {
                startAudio()
            }
        }

        getContentImgView()?.onceClick {
            startAudio()
        }
        // startAudio and stopAudio only start or stop this background when it is an
        // AnimationDrawable.
        getSpeak()?.setBackgroundResource(R.drawable.uikit_animation_common_play_secend_ev)
    }

    /**
     * Only types 1 to 9 get a key; for example type 3 gives "STUDY_FLOW_AUDIO_GUIDE_EX_3", and
     * other types get an empty string.
     */
    protected open fun getAudioGuideKey(): String = if (checkHasAudioGuide()) {
        "STUDY_FLOW_AUDIO_GUIDE_EX_" + getExType()
    } else {
        ""
    }

    /**
     * 角唐関흙楷채츎츱
     */
    protected open fun getAudioAssetMusicName(): String {
        // For example, type 3 gives "flow_study_guide_exercise_3.mp3".
        return if (checkHasAudioGuide()) {
            "flow_study_guide_exercise_${getExType()}.mp3"
        } else {
            ""
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        vm.mTabItemScore.observe(viewLifecycleOwner, Observer {
            // Every page observes the same score events, so only the page whose index equals the
            // event position, with a true score, reacts.
            if (it != null && mPracticeIndex == it.position && it.score) {
                lifecycleScope.launch {
                    parseSvga("svga/flow_exercise_happy.svga", getTotoSvgaIv())
                    // The happy animation gets three seconds before idle is requested;
                    // lifecycleScope cancels this wait if the fragment is destroyed.
                    delay(3000L)
                    playToToIdleAnimation()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onStart() {
        super.onStart()
    }

    private var firstIn = true

    override fun onResume() {
        super.onResume()
        // Each resume puts the character back in its idle animation.
        playToToIdleAnimation()
        // firstIn is per fragment instance, so the guide runs on the first resume only, and title
        // audio starts from its callback.
        if (firstIn) {
            firstIn = false
            GuideUtils.guideFirstIntoStudyFlow(requireContext(), getAudioGuideKey(), getAudioAssetMusicName(), viewLifecycleOwner.lifecycleScope) {
                startAudio()
            }
        }
    }

    fun getContentText(text: String): String {
        // Example: "a_b\nc" becomes "a_____b \nc": each underscore widens into a five-underscore
        // blank and a space goes before each line break.
        return text.replace("_", "_____").replace("\n", " \n")
    }


    // Returns a new random order on every read.
    protected val shuffledOptions: List<Option>
        get() = exerciseData.items?.shuffled() ?: emptyList()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page stops audio and cancels the pending answer guide so neither carries
        // over to another page.
        vm.stopAudio()
        GuideUtils.mAnswerGuideJob?.cancel()
        GuideUtils.mGuideAnimationView?.dismiss()
    }

    override fun onStop() {
        super.onStop()
    }

    private val mSvgaCallback by lazy {
        object : SVGACallback {
            override fun onFinished() {
                resetSvga()
            }

            override fun onPause() {
                resetSvga()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

            private fun resetSvga() {
                parseSvga("svga/flow_exercise_idle.svga", getTotoSvgaIv())
                getTotoSvgaIv()?.callback = null
            }

        }
    }

    /**
     * Both views may be null; every use here is null-safe.
     */
    abstract fun getSpeak(): ImageView?
    abstract fun getTotoSvgaIv(): SVGAImageView?

    private var currentToToSVGA = ""

    fun parseSvga(svgaName: String, svgaImageView: SVGAImageView?) {
        // Recorded before the null check, so even a request with no view supersedes decodes still
        // pending.
        currentToToSVGA = svgaName
        exLog("exType:${getExType()} parseSvga: $svgaName  svgaImageView:${svgaImageView ?: "null"}")
        if (svgaImageView == null) {
            return
        }
        // Decoding is asynchronous; the result is applied in onComplete only if this name is still
        // the latest request.
        svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                exLog("exType:${getExType()} onComplete: $svgaName onComplete")
                // Only show the animation if no newer one was requested meanwhile
                if (currentToToSVGA == svgaName) {
                    exLog("exType:${getExType()} onComplete----real----: $svgaName")
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }
            }

            // On failure only a log line is written; the view keeps what it was showing.
            override fun onError() {
                exLog("exType:${getExType()} onComplete: $svgaName onError")
            }
        })
    }

    /**
     * Default reaction to the end of title audio: stop the button and character animations, then
     * guide toward the correct option.
     */
    protected open fun onMediaComplete(url: String) {
        stopAudio()
        showOptionGuide()
    }

    protected fun startAudio() {
        // While isEvalIng is true (false unless overridden), title audio does not start.
        if (isEvalIng()) return
        if (!TextUtils.isEmpty(exerciseData.audioMaterials)) {
            vm.play(exerciseData.audioMaterials, mMediaCompleteListener)
            (getSpeak()?.background as? AnimationDrawable)?.start()
            playToToSpeakingAnimation()

            onTitleAudioPlay()

        } else {
            // With no audio material the option guide is shown at once, as if the audio had
            // finished.
            showOptionGuide()
        }
    }

    fun stopAudio() {
        vm.stopAudio()
        (getSpeak()?.background as? AnimationDrawable)?.stop()
        playToToIdleAnimation()
    }

    /**
     * 訣儉液聞떼렘暠튬叫
     */
    protected open fun onTitleAudioPlay() {}

    /**
     * Same as stopAudio except that it calls vm.realStopAudio instead of vm.stopAudio.
     */
    protected fun realStopAudio() {
        vm.realStopAudio()
        (getSpeak()?.background as? AnimationDrawable)?.stop()
        playToToIdleAnimation()
    }

    protected fun playToToSpeakingAnimation() {
    }

    protected fun playToToIdleAnimation() {
        parseSvga("svga/flow_exercise_idle.svga", getTotoSvgaIv())
    }


    open protected fun getOptionView(): RecyclerView? = null
    open protected fun getContentImgView(): View? = null
    open protected fun getCorrectOptionIndex(): Int = -1


    open protected fun getExType(): Int = 0

    /**
     * Inclusive range: types 1 through 9 have an audio guide.
     */
    private fun checkHasAudioGuide(): Boolean = getExType() in 1..9

    /**
     * 鞫刻槨椵路쮠
     */
    protected open fun showOptionGuide() {
        // The child lookup is posted so it runs after the RecyclerView has laid out; the index
        // must fall within the attached children, for example index 3 with three children shows
        // nothing.
        val correctIndex = getCorrectOptionIndex()
        val view = getOptionView()
        view?.post {
            val index = correctIndex
            if (index >= 0 && index < view.childCount) {
                val child = view.getChildAt(index)
                GuideUtils.showGuideAnim(this@BasePracticeFragment, child, getOptionGuideKey())
            }
        }
    }

    /**
     * 얹역椵路쮠
     */
    protected fun getOptionGuideKey() = "STUDY_FLOW_OPTION_GUIDE_EX_" + getExType()

    /**
     * 繫법떼렘
     */
    fun onOptionClick(position: Int) {
        // Stopping audio and setting the clicked flag end the title audio and guide once the
        // learner answers.
        stopAudio()
        GuideUtils.mIsClickAnswer = true
        GuideUtils.mGuideAnimationView?.dismiss()
    }

    /**
     * 꿎桿朞櫓駱聯
     */
    private val optionCompleteListener by lazy {
        // Kept apart from the title listener so option audio ending only returns the character to
        // idle and never shows the option guide.
        PlayWorker.OnMediaCompleteListener {
            exLog("optionCompleteListener ,url:${it}")
            onOptionPlayComplete()
        }
    }

    /**
     * 꿎憩朞櫓駱聯
     */
    protected open fun isEvalIng() = false

    /**
     * 꿎桿朞櫓
     * @param url 음빈絃
     */
    fun playOptionAudio(url: String?) {
        // A null url is treated as empty, and nothing is played.
        val realUrl = url ?: ""
        exLog("playOptionAudio ,url:${realUrl}")
        if (TextUtils.isEmpty(realUrl)) return
        playToToSpeakingAnimation()
        vm.play(realUrl, optionCompleteListener)
    }

    /**
     * 꿎桿供냥
     */
    private fun onOptionPlayComplete() {
        playToToIdleAnimation()
    }

    private fun exLog(msg: String) {
        // Logs only when the imported uikit BuildConfig has DEBUG set.
        if (BuildConfig.DEBUG) {
            Log.e("BasePracticeFragment", "BasePracticeFragment:${msg}")
        }
    }
}
