/*
 * Parcelable pairing of a StudyStage with an optional PhaseProgressState code that defaults to -1.
 */
package com.garrora.studyflow2.view.phase

import android.os.Parcelable
import com.sylanix.library.uniform.StudyStage
import kotlinx.parcelize.Parcelize

@Parcelize
data class StudyStateStage(
    val type: StudyStage,
    @PhaseProgressState
    val state: Int? = -1,
) : Parcelable
