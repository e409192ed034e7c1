/*
 * Draws one step of a numbered level indicator: a connecting line image followed by a text dot
 * holding the step number. setConnectItemSelected recolors the line, shows or hides it, shifts the
 * dot's start margin to match, and sets the dot's selected state.
 */
package com.sylanix.learningplan.level

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.learningplan.R

class LevelConnectItemView  @JvmOverloads
internal constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrSet, defStyle) {
    init {
        inflate(context, R.layout.level_config_indicator_item, this)
    }

    // findViewById succeeds here only because the init block above inflates the layout first;
    // Kotlin runs init blocks and property initializers in declaration order.
    private val mConnectLine : ImageView = findViewById(R.id.connect_line)
    private val mConnectDot : TextView = findViewById(R.id.connect_dot)

    fun setConnectIndex(index : String){
        mConnectDot.text = index
    }
    fun setConnectItemSelected(selected : Boolean,showLine : Boolean = true){
        // The line takes one color resource when selected and another when not.
        if (selected){
            mConnectLine.setImageResource(R.color.color_78DF19)
        }else{
            mConnectLine.setImageResource(R.color.color_2E78DC)
        }
        val layoutParams = mConnectDot.layoutParams
        // With the line shown, the dot gets a dp_56 start margin; with the line hidden, the margin
        // drops to 0.
        if (showLine){
            mConnectLine.visible()
            if (layoutParams is ViewGroup.MarginLayoutParams){
                layoutParams.marginStart = resources.getDimensionPixelSize(com.sylanix.businesslib.R.dimen.dp_56)
            }
        }else{
            mConnectLine.gone()
            if (layoutParams is ViewGroup.MarginLayoutParams){
                layoutParams.marginStart = 0
            }
        }
        // Reassigning the params is what applies the changed margin.
        mConnectDot.layoutParams = layoutParams
        mConnectDot.isSelected = selected
    }

}
