/*
 * Shows four study-phase slots from one inflated layout and drives each slot from a progress state
 * code. Init collects the four item views that exist into viewCache in layout order. initGroups
 * assigns each stage's phase type by list position and forwards its state to onStateChanged.
 * onStateChanged maps the code to the slot's lock, unlock, pre, opening or passed display. The
 * opening state also schedules the reward coin layout on mHandler.
 */
package com.garrora.studyflow2.view.phase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.studyflow.R

class PhaseStateGroupView4 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BasePhaseStateGroupView(context, attrs, defStyleAttr), IPhaseController {

    /**
     * 组件缓存
     */
    private val viewCache = mutableListOf<PhaseStateItemView>()

    private var mPhaseStateItemView1: PhaseStateItemView? = null
    private var mPhaseStateItemView2: PhaseStateItemView? = null
    private var mPhaseStateItemView3: PhaseStateItemView? = null
    private var mPhaseStateItemView4: PhaseStateItemView? = null

    /**
     * Only views that were found enter viewCache, so a missing id moves every later slot to a
     * lower index.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.flow_layout_phase_state_view_group4, this, true)
        mPhaseStateItemView1 = findViewById(R.id.phaseStateItemView1)
        mPhaseStateItemView2 = findViewById(R.id.phaseStateItemView2)
        mPhaseStateItemView3 = findViewById(R.id.phaseStateItemView3)
        mPhaseStateItemView4 = findViewById(R.id.phaseStateItemView4)

        mPhaseStateItemView1?.also {
            viewCache.add(it)
        }
        mPhaseStateItemView2?.also {
            viewCache.add(it)
        }
        mPhaseStateItemView3?.also {
            viewCache.add(it)
        }
        mPhaseStateItemView4?.also {
            viewCache.add(it)
        }
    }

    /**
     * Index i always targets viewCache[i]. An unmapped stage type leaves that slot untouched, and
     * a list longer than the four-slot cache throws IndexOutOfBoundsException.
     */
    override fun initGroups(phaseTypes: List<StudyStateStage>) {
        phaseTypes.forEachIndexed { index, studyStateStage ->
            val item = PhaseStatusDataEnum.covertStudyStageToPhaseStatus(studyStateStage.type)
                ?: return@forEachIndexed
            viewCache[index].setPhaseType(item)
            // A null state falls back to STATE_IDLE, so the slot shows locked.
            onStateChanged(studyStateStage.state ?: PhaseProgressState.STATE_IDLE, index)
        }
    }

    override fun onSubViews() = viewCache

    override fun onStateChanged(playState: Int, index: Int) {
        // Values outside STATE_IDLE..STATE_COMPLETED leave the slot as it is.
        when (playState) {
            PhaseProgressState.STATE_IDLE -> {
                viewCache[index].lock()
            }

            PhaseProgressState.STATE_UNLOCKED -> {
                viewCache[index].unlock()
            }

            PhaseProgressState.STATE_PREPARING -> {
                viewCache[index].pre()
            }

            PhaseProgressState.STATE_OPENING -> {
                viewCache[index].opening()
                //奖励动画 (延时200ms)
                mHandler.postDelayed({ buildGoldCoinLayout(viewCache[index]) }, 200)
            }

            PhaseProgressState.STATE_COMPLETED -> {
                viewCache[index].passed()
            }
        }
    }
}
