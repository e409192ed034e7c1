/*
 * Shows the result screen after an exercise. It fills four score views from the ExerciseReport
 * passed in the arguments, plays a reward sound unless the app is silent, and animates a panda
 * with SVGA files decoded from assets. The panda plays its intro at once; after about 1.8 s the
 * jump plays, and a callback chains the end animation. currentSvgPathPlaying is shared between the
 * decode callback and the finish callback so that only a finished jump leads to the end animation.
 * The commit button posts to an activity-scoped view model, and the audio worker is released with
 * the view.
 */
package com.garrora.studyflow.fragment

import android.animation.AnimatorInflater
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.extension.launch
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowFragmentAnswerResultBinding
import com.garrora.studyflow.entity.ExerciseReport
import com.garrora.studyflow.view.AnswerResultScoreView
import com.garrora.studyflow.vm.AnswerResultData
import com.garrora.studyflow.vm.AnswerResultVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class YouWinFragment : BaseVBFragment<FlowFragmentAnswerResultBinding>(), AnswerResultScoreView.ScoreAnimationListener {
    private val mPlayWorker: PlayWorker by lazy { MediaPlayerHelper.getInstance().createAudioWorker() }
    /**
     * Shared parser, initialised with this fragment's context on first use, so it must not be
     * touched before the fragment is attached.
     */
    private val svgaParser by lazy { SVGAParser.shareParser().apply { init(requireContext()) } }

    val svgaPathJump: String = "svga/result/if_finish_reward_pandan.svga"
    private val svgaPathIDEL: String = "svga/result/if_finish_reward_pandan_begin.svga"
    val svgaPathEnd: String = "svga/result/if_finish_reward_pandan_end.svga"

    /**
     * Null when the fragment was built without a report, since newInstance only stores a non-null
     * report under "data".
     */
    val exerciseReport: ExerciseReport? by lazy {
        arguments?.getParcelable<ExerciseReport>("data")
    }

    /**
     * Scoped to the activity, so the host and sibling fragments see the same LiveData that the
     * commit button writes to.
     */
    private val viewModel: AnswerResultVM by lazy {
        ViewModelProvider(requireActivity()).get(AnswerResultVM::class.java)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.flow_fragment_answer_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The score container binding is nullable, so none of the views are filled when this
        // layout lacks it.
        binding.flowLayoutYouwinScoreView?.run {
            answerResultScoreView1.setData(score = exerciseReport?.maxContinuousWin, title = "最高点击")
            answerResultScoreView2.setData(score = exerciseReport?.accuracy, title = "正确率")
            answerResultScoreView3.setData(score = exerciseReport?.openMouthTimes, title = "开口数")
            answerResultScoreView4.setData(score = exerciseReport?.topScore, title = "最高跟读得分")
        }

        launch({ }, { }) {
            // Waits 3 × 600 = 1800 ms, which lets the intro animation and sound run before the
            // jump starts.
            delay(3 * 600L)
            withContext(Dispatchers.Main) {
                AnimatorInflater.loadAnimator(
                    requireContext(), R.animator.flow_you_win_animation
                ).apply {
                    setTarget(binding.youWinImg)
                    start()
                }

                // Decoding is asynchronous, so the callback below is in place before the jump can
                // finish.
                binding.youWinPandaImg.playAnimation(svgaPathJump, 1)
                // After the jump animation, finish with the end animation
                binding.youWinPandaImg.callback = object : SVGACallback {
                    override fun onFinished() {
                        // The path changes only once a decode completes. An intro that finishes
                        // first, or the end animation finishing, does not trigger anything, and
                        // the end never replays itself.
                        if (currentSvgPathPlaying == svgaPathJump) {
                            binding.youWinPandaImg.playAnimation(svgaPathEnd, 1)
                        }
                    }

                    override fun onPause() {}
                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                }
            }
        }

        // The sound and the intro animation start immediately, in parallel with the delayed block
        // above.
        playAudio(requireContext(), R.raw.flow_reward_youwin)
        binding.youWinPandaImg.playAnimation(svgaPathIDEL, 1)
        mPlayWorker.setOnMediaCompleteListener {  }

        binding.btnCommit.onceClick {
            // Setting value rather than posting needs the main thread, which a click handler runs
            // on.
            viewModel._liveData.value = AnswerResultData.IntData(2)
        }
    }

    private fun playAudio(context: Context, audioPath: Int) {
        // Stops any previous sound even when silent mode then skips playback.
        mPlayWorker.stop()
        if (!DataManager.isSilent()) {
            // Builds an android.resource URI from the package name and the integer resource id,
            // since the worker takes a string path.
            val resAudioPath = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + audioPath).toString()
            mPlayWorker.play(resAudioPath)
        }
    }

    /**
     * Starts as the intro path. It is updated only inside onComplete, so it names the last
     * animation that decoded, not the last one requested.
     */
    var currentSvgPathPlaying: String = svgaPathIDEL
    fun SVGAImageView.playAnimation(path: String, count: Int) {
        try {
            // Opening the asset can throw for a missing file. That throw is caught below and only
            // logged, so no animation plays.
            svgaParser.decodeFromInputStream(
                requireActivity().assets.open(path),
                path,
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        this@playAnimation.setImageDrawable(SVGADrawable(videoItem))
                        this@playAnimation.loops = count
                        this@playAnimation.startAnimation()

                        currentSvgPathPlaying = path
                    }

                    // On a failed decode currentSvgPathPlaying keeps its old value, so a failed
                    // jump also stops the end animation from being chained.
                    override fun onError() {
                        LogUtil.d("decode svga error")
                    }
                },
                true
            )
        } catch (e: Exception) {
            LogUtil.e(e.message, e)
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {}

    companion object {
        fun newInstance(data: ExerciseReport? = null): YouWinFragment {
            return YouWinFragment().apply {
                arguments = Bundle().apply {
                    if (data != null) putParcelable("data", data)
                }
            }
        }
    }

    /**
     * Each finished score view hands over the next one: it is made visible and given its data
     * along with the view after it, chaining 2 → 3 → 4.
     */
    override fun onAnimationEnd(nextView: AnswerResultScoreView?) {
        nextView?.visibility = View.VISIBLE
        nextView?.apply {
            when(id) {
                R.id.answerResultScoreView2 -> {
                    setData(this@YouWinFragment, binding.flowLayoutYouwinScoreView?.answerResultScoreView3, exerciseReport?.accuracy, "正确率")
                }
                R.id.answerResultScoreView3 -> {
                    setData(this@YouWinFragment, binding.flowLayoutYouwinScoreView?.answerResultScoreView4, exerciseReport?.openMouthTimes, "开口数")
                }
                R.id.answerResultScoreView4 -> {
                    // Passing null as the following view ends the chain after the fourth score.
                    setData(this@YouWinFragment, null, exerciseReport?.topScore, "最高跟读得分")
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The worker is released with the view because the audio is tied to this screen's
        // lifetime.
        mPlayWorker.release()
    }
}
