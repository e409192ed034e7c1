/*
 * Base for plan status views. notify hands a config to notifyDataChanged, which subclasses
 * override to draw it. getDate gives them a two-character day string taken from the config's date
 * value.
 */
package com.garrora.studyflow.plan.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.studyflow.plan.data.PlanStatusConfig

open class BaseStatusView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defaultStyle: Int = 0): ConstraintLayout(context, attr, defaultStyle), IStatusNotify {

    override fun notify(config: PlanStatusConfig) {
        if(config == null) {
            throw IllegalArgumentException("config cannot be null.")
        }
        notifyDataChanged(config)
    }

    protected open fun notifyDataChanged(config: PlanStatusConfig) {

    }

    protected fun getDate(config: PlanStatusConfig): String {
        var dateStr = config.date.toString()
        // For example, a value of 12345678 yields "78"; anything shorter than eight characters
        // yields an empty string.
        if(dateStr.length < 8) {
            return ""
        }
        dateStr = dateStr.substring(6, 8)
        return dateStr
    }
}
