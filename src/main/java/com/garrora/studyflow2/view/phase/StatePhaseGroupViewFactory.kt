/*
 * Builds phase group views for one to four slots. Each createNView constructs the matching
 * PhaseStateGroupViewN with the default attributes and style, then calls initGroups before
 * returning it. Callers therefore receive a view whose slots already show their types and states.
 */
package com.garrora.studyflow2.view.phase

import android.content.Context

/**
 * 不同状态的成就 view 组
 */
class StatePhaseGroupViewFactory : IStatePhaseGroupViewFactory {

    override fun create1View(context: Context, phaseTypes: List<StudyStateStage>): PhaseStateGroupView1 {
        return PhaseStateGroupView1(context).also {
            it.initGroups(phaseTypes)
        }
    }

    override fun create2View(context: Context, phaseTypes: List<StudyStateStage>): PhaseStateGroupView2 {
        return PhaseStateGroupView2(context).also {
            it.initGroups(phaseTypes)
        }
    }

    /**
     * PhaseStateGroupView3 indexes its three cached slots by list position, so phaseTypes must not
     * hold more than three entries.
     */
    override fun create3View(context: Context, phaseTypes: List<StudyStateStage>): PhaseStateGroupView3 {
        return PhaseStateGroupView3(context).also {
            it.initGroups(phaseTypes)
        }
    }

    override fun create4View(context: Context, phaseTypes: List<StudyStateStage>): PhaseStateGroupView4 {
        return PhaseStateGroupView4(context).also {
            it.initGroups(phaseTypes)
        }
    }

}
