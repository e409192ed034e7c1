/*
 * A step marker with an oval background that shows one image for its done, current or pending
 * state. The caller gives the current and pending images through setRes and then calls setState,
 * which stores the state and picks the image.
 */
package com.sylanix.learningplan.planconfig.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.sylanix.learningplan.R

class ConfigProgressItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    enum class STATE {
        STATE_DONE, // 已完成
        STATE_DOING, // 当前
        STATE_TODO // 未完成
    }

    private var currentState: STATE = STATE.STATE_TODO
    private var doingResId: Int = R.mipmap.lp_level_choose_icon // 正在学的样式
    private var todoResId: Int = R.mipmap.lp_level_choose_icon // 未学到的样式
    private lateinit var stateImg: ImageView

    /**
     * The image fills the view minus a 4dp inset on every side, so the oval background stays
     * visible around it.
     */
    init {
        setBackgroundResource(R.drawable.config_progress_oval_bg)
        val padding = resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_4)
        stateImg = ImageView(context)
        stateImg.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(padding, padding, padding, padding)
        }
        addView(stateImg)

        stateImg.setImageResource(R.mipmap.lp_level_choose_icon)
    }

    /**
     * Only stores the ids. The shown image changes at the next setState call.
     */
    fun setRes(doingRes: Int, todoRes: Int) {
        this.doingResId = doingRes
        this.todoResId = todoRes
    }

    fun setState(state: STATE) {
        currentState = state
        refreshViewByState()
    }

    private fun refreshViewByState() {
        when (currentState) {
            STATE.STATE_TODO -> {
                stateImg.setImageResource(todoResId)
            }
            STATE.STATE_DOING -> {
                stateImg.setImageResource(doingResId)
            }
            // The done state always uses the fixed icon, whatever setRes was given.
            STATE.STATE_DONE -> {
                stateImg.setImageResource(R.mipmap.lp_level_choose_icon)
            }
        }
    }


}
