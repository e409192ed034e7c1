/*
 * Styles an unfinished task with an orange session background and text, an orange "GO!" button
 * with white text, and a false completion flag.
 */
package com.garrora.ai.tutor.task

import com.garrora.studyflow.R

class NormalItemSource : ItemSource {
    override val sessionBg: Int
        get() = R.mipmap.flow_task_session_bg_orange
    override val sessionTextColor: Int
        get() = R.color.color_BE5C24
    override val buttonBg: Int
        get() = R.drawable.uikit_dialog_btn_orange_bg
    override val buttonTextColor: Int
        get() = R.color.white
    override val buttonText: String
        get() = "GO!"

    override fun showCompletion(): Boolean {
        return false
    }

}
