/*
 * View model for the transition activity; it only supplies a plain BaseRepository to its base
 * class.
 */
package com.garrora.transitionv2

import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository

class StudyTransitionViewModelV2 : BaseViewModel<BaseRepository>() {
    override fun initRepository(): BaseRepository {
        return BaseRepository()
    }
}
