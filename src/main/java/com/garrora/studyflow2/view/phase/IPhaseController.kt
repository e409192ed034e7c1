/*
 * Contract for group views that apply stage types and states to their item views.
 */
package com.garrora.studyflow2.view.phase

interface IPhaseController {

    fun onStateChanged(playState: Int,index:Int)

    fun initGroups(
        phaseTypes: List<StudyStateStage>
    )

    fun onSubViews():List<PhaseStateItemView>
}
