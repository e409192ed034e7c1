/*
 * Two-item stage group. The item views found in the inflated layout are cached in order, and stage
 * i of the list drives cached item i. Each progress state maps to a call on that item, and
 * STATE_OPENING also sends coins from it.
 */
package com.garrora.studyflow2.view.phase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.studyflow.R

class PhaseStateGroupView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePhaseStateGroupView(context, attrs, defStyleAttr), IPhaseController {

    private val viewCache = mutableListOf<PhaseStateItemView>()

    private var mPhaseStateItemView1: PhaseStateItemView? = null
    private var mPhaseStateItemView2: PhaseStateItemView? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.flow_layout_phase_state_view_group2, this, true)
        mPhaseStateItemView1 = findViewById(R.id.phaseStateItemView1)
        mPhaseStateItemView2 = findViewById(R.id.phaseStateItemView2)

        // Cache order fixes the index mapping: position 0 is phaseStateItemView1 and position 1 is
        // phaseStateItemView2. If a view is missing, the later ones shift down.
        mPhaseStateItemView1?.let {
            viewCache.add(it)
        }

        mPhaseStateItemView2?.let {
            viewCache.add(it)
        }
    }


    override fun initGroups(phaseTypes: List<StudyStateStage>) {
        //这里最多有两个元素的
        phaseTypes.forEachIndexed { index, item ->
            val psde = PhaseStatusDataEnum.covertStudyStageToPhaseStatus(item.type)
            // A stage whose type has no mapped status is skipped entirely, state included. A third
            // stage would index past the two-item cache and throw.
            psde?.let { type ->
                viewCache[index].setPhaseType(type)
                onStateChanged(item.state ?: PhaseProgressState.STATE_IDLE ,index)
            }
        }
    }


    override fun onSubViews(): MutableList<PhaseStateItemView> {
        return viewCache
    }

    /**
     * index must be 0 or 1, within the cache size. A null stage state reaches this method as
     * STATE_IDLE.
     */
    override fun onStateChanged(playState: Int,index:Int) {
        when (playState) {
            PhaseProgressState.STATE_IDLE -> {
                viewCache[index].lock()
            }
            PhaseProgressState.STATE_UNLOCKED -> {
                viewCache[index].unlock()
            }
            PhaseProgressState.STATE_OPENING -> {
                viewCache[index].opening()
                buildGoldCoinLayout(viewCache[index])
            }
            PhaseProgressState.STATE_PREPARING -> {
                viewCache[index].pre()
            }
            PhaseProgressState.STATE_COMPLETED -> {
                viewCache[index].passed()
            }
        }
    }
}
