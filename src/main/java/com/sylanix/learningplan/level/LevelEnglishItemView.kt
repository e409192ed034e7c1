/*
 * A card that shows one English level's icon and name over a background image. setEnglishItem
 * fills it in after construction.
 */
package com.sylanix.learningplan.level

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.learningplan.R
import com.sylanix.lib_common.utils.sys.DensityUtils

class LevelEnglishItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attributeSet, defStyle) {
    private val mIconView: ImageView
    private val mNameTv: TextView

    init {
        inflate(context, R.layout.level_config_english_item, this)
        setBackgroundResource(R.mipmap.level_config_english_item_bg)
        setPadding(0, 0, 0, DensityUtils.dp2px(context, 24.0f))
        // These are only defaults; LevelEnglishFragment replaces them with margin params of its
        // own width.
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The lookups succeed only because the inflate above has already attached the item layout
        // into this view.
        mIconView = findViewById(R.id.level_config_english_item_icon)
        mNameTv = findViewById(R.id.level_config_english_item_name)
    }

    fun setEnglishItem(@DrawableRes iconId: Int, name: String) {
        mIconView.setImageResource(iconId)
        mNameTv.text = name
    }
}
