/*
 * Styles a finished task with a green session background and text, a "Play again" button, and a
 * true completion flag.
 */
package com.garrora.ai.tutor.task

import com.garrora.studyflow.R

class CompletedItemSource : ItemSource {


    override val sessionBg: Int
        get() = R.mipmap.flow_task_session_bg_green
    override val sessionTextColor: Int
        get() = R.color.color_40983D
    override val buttonBg: Int
        get() = R.drawable.flow_shape_task_btn_bg
    override val buttonTextColor: Int
        get() = R.color.color_5AB944
    override val buttonText: String
        get() = "Play again"

    override fun showCompletion(): Boolean {
        return true
    }

}
