/*
 * Declares one builder per group layout. Each takes a context and the stage list and returns its
 * matching concrete group view type.
 */
package com.garrora.studyflow2.view.phase

import android.content.Context

interface IStatePhaseGroupViewFactory {
    fun create1View(
        context: Context,
        phaseTypes: List<StudyStateStage>
    ): PhaseStateGroupView1


    fun create2View(
        context: Context,
        phaseTypes: List<StudyStateStage>
    ): PhaseStateGroupView2

    fun create3View(
        context: Context,
        phaseTypes: List<StudyStateStage>
    ): PhaseStateGroupView3


    fun create4View(
        context: Context,
        phaseTypes: List<StudyStateStage>
    ): PhaseStateGroupView4
}
