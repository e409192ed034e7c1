/*
 * Study-flow storage keys. The egg-unity key appends the current member id, so each member gets a
 * separate entry.
 */
package com.garrora.studyflow2.data

import com.sylanix.businesslib.data.DataManager

object StudyFlowMkvStore {

    const val prefex : String = "studyflow2"

    const val KEY_TO_EGG_UNITY = "${prefex}_to_egg_unity"

    fun getEggUnityKey() : String {
        return KEY_TO_EGG_UNITY + DataManager.getMemberid()
    }

}
