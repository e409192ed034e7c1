/*
 * Single-item stage group. It inflates a layout holding one item view, applies the first stage's
 * type and state to that view, and maps each progress state to an item call. STATE_OPENING also
 * launches the base class's coin burst from the item.
 */
package com.garrora.studyflow2.view.phase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.studyflow.R

class PhaseStateGroupView1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePhaseStateGroupView(context, attrs, defStyleAttr), IPhaseController {

    private val viewCache = mutableListOf<PhaseStateItemView>()

    private var mPhaseStateItemView1: PhaseStateItemView? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.flow_layout_phase_state_view_group1, this, true)
        mPhaseStateItemView1 = findViewById(R.id.phaseStateItemView1)
        mPhaseStateItemView1?.let {
            viewCache.add(it)
        }
    }


    override fun initGroups(phaseTypes: List<StudyStateStage>) {
        //这里只会有一个元素
        phaseTypes[0].let {
            // Only index 0 is read, so an empty list throws IndexOutOfBoundsException. A stage
            // type with no mapped status leaves the item's type as it was, but the state is still
            // applied.
            val psde = PhaseStatusDataEnum.covertStudyStageToPhaseStatus(it.type)
            psde?.let { type ->
                mPhaseStateItemView1?.setPhaseType(type)
            }
            // A null state falls back to STATE_IDLE, which locks the item.
            onStateChanged(it.state ?: PhaseProgressState.STATE_IDLE ,0)
        }
    }

    override fun onSubViews(): MutableList<PhaseStateItemView> {
       return viewCache
    }

    override fun onStateChanged(playState: Int,index:Int) {
        when (playState) {
            PhaseProgressState.STATE_IDLE -> {
                mPhaseStateItemView1?.lock()
            }
            PhaseProgressState.STATE_UNLOCKED -> {
                mPhaseStateItemView1?.unlock()
            }
            PhaseProgressState.STATE_OPENING -> {
                mPhaseStateItemView1?.opening()
                // Unlike the other branches, this one throws a NullPointerException if the layout
                // had no phaseStateItemView1.
                buildGoldCoinLayout(mPhaseStateItemView1!!)
            }
            PhaseProgressState.STATE_PREPARING -> {
                mPhaseStateItemView1?.pre()
            }
            PhaseProgressState.STATE_COMPLETED -> {
                mPhaseStateItemView1?.passed()
            }
        }
    }
}
