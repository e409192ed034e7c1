/*
 * Fragment that shows study-phase progress and a coin count. It builds a phase view from the stage
 * list in its arguments, or from the default four stages. About 60 ms later it marks the current
 * phase with the given state. In the opening state it animates the coins from the start value to
 * the end value; otherwise it shows the end value directly. Separately, three seconds after
 * initView it invokes the callback passed to newInstance. That callback is held in a field, not in
 * the arguments bundle.
 */
package com.garrora.studyflow2.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.sylanix.ktx.base.BaseVBFragment
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.invisible
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.library.uniform.StudyStage
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.garrora.studyflow.R
import com.garrora.studyflow.databinding.FlowFragmentPhaseStepAnimationBinding
import com.garrora.studyflow2.view.phase.PhaseProgressState
import com.garrora.studyflow2.view.phase.StatePhaseGroupViewManager
import com.garrora.studyflow2.view.phase.StudyStateStage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhaseAnimationFragment : BaseVBFragment<FlowFragmentPhaseStepAnimationBinding>() {

    private val statePhaseGroupViewManager by lazy {
        StatePhaseGroupViewManager()
    }

    private val svgParser by lazy {
        SVGAParser.shareParser().apply {
            init(AppContext.get())
        }
    }

    /**
     * Each argument is read lazily once. A missing bundle yields null, and update replaces null
     * with defaults.
     */
    private val currentPhaseIndex by lazy { arguments?.getInt("currentPhase") }

    private val phaseTypes by lazy { arguments?.getParcelableArrayList<StudyStateStage>("studyStageTypes")}

    private val currentStatue by lazy { arguments?.getInt("state")}

    private val startCoin by lazy { arguments?.getInt("startCoin") }

    private val endCoin by lazy { arguments?.getInt("endCoin") }

    private var nextBlock : (()->Unit)? = null

    override fun getContentLayoutId(): Int = R.layout.flow_fragment_phase_step_animation


    companion object{
        const val KEY_CURRENT_PHASE = "currentPhase"
        const val KEY_END_COIN = "endCoin"
        const val KEY_PHASE = "studyStageTypes"
        const val KEY_PHASE_STATE = "state"
        const val KEY_START_COIN = "startCoin"

        /**
         * Default phase order, used when the arguments carry no stage list.
         */
        val types = listOf<StudyStateStage>(
            StudyStateStage(StudyStage.BOOK_READ),
            StudyStateStage(StudyStage.BOOK_READ_FOLLOW),
            StudyStateStage(StudyStage.WORD_PREVIEW),
            StudyStateStage(StudyStage.PRACTICE),
        )

        /**
         * 构造方法
         */
        fun newInstance(
            phaseItems: ArrayList<StudyStateStage>,
            currentPhaseIndex: Int,
            needOpenBox : Boolean,
            startCoin : Int? = 0,
            endCoin : Int? = 0,
            block: (()->Unit)?
        ): PhaseAnimationFragment {
            // These literal keys match the KEY_ constants above.
            val bundle = Bundle()
            bundle.putParcelableArrayList("studyStageTypes",phaseItems)
            bundle.putInt("currentPhase",currentPhaseIndex)
            bundle.putInt("startCoin",startCoin ?:0)
            bundle.putInt("endCoin",endCoin ?:0)
            // needOpenBox is stored as state 2 and otherwise 1. update reads this value back as
            // the phase state.
            bundle.putInt("state",if (needOpenBox) 2 else 1)
            val fragment = PhaseAnimationFragment()
            fragment.arguments = bundle
            fragment.nextBlock = block
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The manager receives the image view and this fragment's lifecycle scope before the phase
        // view is built.
        statePhaseGroupViewManager.apply {
            bindTOTO(binding.imgToto)
            bindLifecycleScope(this@PhaseAnimationFragment.lifecycleScope)
        }
        binding.imgToto.invisible()
        initPhaseStateViews(phaseTypes ?: types)

        // The update runs only if the manager has a phase view. If phaseView is null, nothing is
        // scheduled.
        statePhaseGroupViewManager.phaseView?.postDelayed({
            phaseRunnable.invoke()
        },60)

        // This runs in the lifecycle scope, so it is cancelled if the fragment is destroyed within
        // three seconds. It does not wait for the coin animation.
        lifecycleScope.launch {
            delay(3000)
            nextBlock?.invoke()
        }
    }


    /**
     * Falls back to phase index 0 and state 1 when the arguments lack them.
     */
    private val phaseRunnable = {
        update(currentPhaseIndex ?: 0,currentStatue ?: 1)
    }

    private fun initPhaseStateViews(types : List<StudyStateStage>) {
        // With no attached context, no phase view is added.
        context?.let{ context ->
            binding.fContent.addView(statePhaseGroupViewManager.buildPhaseView(types,context))
        }
    }

    private fun update(currentPhase: Int, @PhaseProgressState state: Int) {
        statePhaseGroupViewManager.updateItemsWithState(currentPhase,state)
        // The opening state waits 500 ms before counting the coins up from startCoin to endCoin.
        if (state == PhaseProgressState.STATE_OPENING) {
            lifecycleScope.launch {
                delay(500)
                startScoreAnimation(binding.scoreTv,startCoin ?:0,endCoin ?:0)
            }
        } else {
            binding.scoreTv.text = endCoin.toString()
        }
    }

    /**
     * 播放开始的SVG
     */
    private fun playWelcomeSvg(view: SVGAImageView?, block: (()->Unit)? = null) {
        // Plays the welcome asset once. When it finishes, it runs block and hides the view. The
        // parse-error callback does nothing.
        view?.visible()
        view?.loops = 1
        svgParser.decodeFromAssets(
            "svga/phase/flow_phase_bg_welcome.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    view?.setImageDrawable(SVGADrawable(videoItem))
                    view?.startAnimation()
                    view?.callback = (object : SVGACallback {
                        override fun onFinished() {
                            block?.invoke()
                            view?.gone()
                        }

                        override fun onPause() {

                        }

                        override fun onRepeat() {

                        }

                        override fun onStep(p0: Int, p1: Double) {

                        }

                    })
                }

                override fun onError() {

                }

            })
    }

    private fun startScoreAnimation(textView: TextView,startScore: Int,endScore: Int) {
        // Counts from startScore to endScore over 350 ms, slowing near the end. For example, 10 to
        // 30 shows each intermediate integer the animator produces.
        val valueAnimator = ValueAnimator.ofInt(startScore,endScore).apply {
            repeatCount = 0
            interpolator = DecelerateInterpolator()
            duration = 350
        }
        valueAnimator.addUpdateListener { ani ->
            val valueNow = ani.animatedValue as Int
            textView.text = valueNow.toString()
        }
        valueAnimator.start()
    }
}
