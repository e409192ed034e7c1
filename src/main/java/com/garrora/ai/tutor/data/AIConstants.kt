/*
 * Reports an analytics event for a chat-page pop-up, tagged as a view when no button name is given
 * and as a click otherwise.
 */
package com.garrora.ai.tutor.data

import android.text.TextUtils
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper

class AIConstants {
    companion object {

        val AI_IS_AVAILABLE = "AI_IS_AVAILABLE"

        fun reportNoAvailableEvent(
            dialogName: String,
            buttonName: String? = null,
            model: String,
            taskName: String
        ) {
            val paramas = mutableMapOf("mode" to model, "task_name" to taskName, "style_type" to dialogName)
            var aspectId = ""
            // TextUtils.isEmpty treats null and "" alike, so an empty button name counts as a
            // view. The null check below still adds button_name with the value "".
            if (TextUtils.isEmpty(buttonName)) {
                aspectId = "aiTutorChatPagePopUpView"
            } else {
                aspectId = "aiTutorChatPagePopUpClick"
            }
            if (buttonName != null) {
                paramas.put("button_name", buttonName)
            }

            StatisticsHelper.getHelper().customEventTrack(aspectId, "口语对话页弹窗出现", paramas)
        }
    }
}
