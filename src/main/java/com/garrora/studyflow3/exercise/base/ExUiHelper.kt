/*
 * Styles a rounded view delegate according to an exercise state. Selected and right states both
 * get a green background, wrong gets red, and any other state gets pale yellow. A white stroke is
 * drawn only for those three marked states. Radius and stroke width come from the constructor.
 */
package com.garrora.studyflow3.exercise.base

import android.content.Context
import android.graphics.Color
import com.sylanix.lib.widget.roundview.RoundViewDelegate
import com.garrora.studyflow3.exercise.ExerciseType

/**
 * The defaults of 4 and 12 are raw ints handed straight to the delegate on every updateState call.
 */
class ExUiHelper(private val ctx: Context, private var strokeWidth: Int = 4, private var radius: Int = 12) {

    private val SELECTED_COLOR = Color.parseColor("#1CE5B8")    //选中的时候-绿色
    private val WRONG_COLOR = Color.parseColor("#E57E62")       //错误的时候-红色
    private val NORMAL_COLOR = Color.parseColor("#FFFFE7")      //正常的情况-很浅的黄色

    fun updateState(delegate: RoundViewDelegate, state: ExerciseType) {
        val color = when (state) {
            ExerciseType.SELECTED, ExerciseType.RIGHT -> SELECTED_COLOR     //点原点的颜色--绿点
            ExerciseType.WRONG -> WRONG_COLOR   //打叉的颜色-红色
            else -> NORMAL_COLOR    //正常的颜色  --很浅的黄色
        }
        delegate.cornerRadius = radius
        delegate.setBackgroundColor(color)
        // Zero is a fully transparent colour. Unmarked states still receive strokeWidth below, but
        // the border cannot be seen.
        delegate.strokeColor = if (state == ExerciseType.WRONG || state == ExerciseType.SELECTED || state == ExerciseType.RIGHT) 0xffffffff.toInt() else 0
        //错误的、选中的 或 正确的--》0xffffffff; 其他时候--》0x00000000
        delegate.strokeWidth = strokeWidth
    }
}
