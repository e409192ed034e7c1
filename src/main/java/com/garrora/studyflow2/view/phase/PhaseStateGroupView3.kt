/*
 * Shows three study-phase slots from one inflated layout and sets each slot's look from a progress
 * state code. The init block finds the three item views and keeps the ones that exist in viewCache
 * in layout order, so list position 0 is the first slot. initGroups walks the stage list, sets
 * each slot's phase type and passes its state to onStateChanged. Callers can call onStateChanged
 * again later to move a single slot to a new state.
 */
package com.garrora.studyflow2.view.phase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.studyflow.R

class PhaseStateGroupView3 @JvmOverloads constructor(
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

    /**
     * A slot id that is missing from the layout is skipped, which moves every later slot down one
     * index in viewCache.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.flow_layout_phase_state_view_group3, this, true)
        mPhaseStateItemView1 = findViewById(R.id.phaseStateItemView1)
        mPhaseStateItemView2 = findViewById(R.id.phaseStateItemView2)
        mPhaseStateItemView3 = findViewById(R.id.phaseStateItemView3)
        mPhaseStateItemView1?.also {
            viewCache.add(it)
        }
        mPhaseStateItemView2?.also {
            viewCache.add(it)
        }
        mPhaseStateItemView3?.also {
            viewCache.add(it)
        }
    }

    /**
     * Stage i always targets viewCache[i]. A stage whose type has no PhaseStatusDataEnum match is
     * skipped, but it still uses up its index. A list longer than the cache throws
     * IndexOutOfBoundsException.
     */
    override fun initGroups(phaseTypes: List<StudyStateStage>) {
        phaseTypes.forEachIndexed { index, studyStateStage ->
            val item = PhaseStatusDataEnum.covertStudyStageToPhaseStatus(studyStateStage.type)
                ?: return@forEachIndexed
            viewCache[index].setPhaseType(item)
            // A null state is treated as STATE_IDLE, so the slot shows locked.
            onStateChanged(studyStateStage.state ?: PhaseProgressState.STATE_IDLE, index)
        }
    }

    override fun onSubViews() = viewCache

    override fun onStateChanged(playState: Int, index: Int) {
        // Values outside STATE_IDLE..STATE_COMPLETED change nothing.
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
                //奖励动画
                buildGoldCoinLayout(viewCache[index])
            }

            PhaseProgressState.STATE_COMPLETED -> {
                viewCache[index].passed()
            }
        }
    }
}
