/*
 * Defines the integer stage states, from -1 for idle up to 3 for completed. The IntDef annotation
 * lets lint check that annotated Int values use only these constants.
 */
package com.garrora.studyflow2.view.phase

import androidx.annotation.IntDef

@IntDef(
    PhaseProgressState.STATE_IDLE, PhaseProgressState.STATE_UNLOCKED, PhaseProgressState.STATE_PREPARING,
    PhaseProgressState.STATE_OPENING, PhaseProgressState.STATE_COMPLETED
)
@Retention(
    AnnotationRetention.RUNTIME
)
annotation class PhaseProgressState {
    companion object {
        const val STATE_IDLE = -1
        const val STATE_UNLOCKED = 0
        const val STATE_PREPARING = 1
        const val STATE_OPENING = 2
        const val STATE_COMPLETED = 3
    }
}
