/*
 * Holds the activity, view model and binding for the center section; init has an empty body.
 */
package com.garrora.studyflow.home202411

import com.garrora.studyflow.databinding.FlowActivityMainPage202411Binding
import com.garrora.studyflow.vm.FlowHomeVM

class Center(
    private val activity: MainPageActivity,
    private val vm: FlowHomeVM,
    private val binding: FlowActivityMainPage202411Binding,
) {

    fun init() {
    }
}
