/*
 * A letter quiz option that shows an ItemResp's value and restyles itself from its OptionStatus.
 * Setting status changes the background, the text color and whether the view is clickable.
 * doAnswer uses isTargetAnswer to choose CORRECT or ERROR, and reset returns to NORMAL.
 */
package com.garrora.flashcard.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garrora.flashcard.R
import com.garrora.flashcard.net.entity.ItemResp

class LetterOptionView(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * These colors are declared before the init block because the status setter that init triggers
     * reads them. Placed after init, they would still be unset when the setter runs.
     */
    private val wrongTextColor = 0xFFFF7070.toInt() // #FFFF7070
    private val normalTextColor = 0xFF55462F.toInt() // #FF55462F
    private val correctTextColor = 0xFF35C702.toInt() // #FF35C702
    private val disabledTextColor = 0xFF55462F.toInt() // #FF55462F

    var optionData: ItemResp? = null
        set(value) {
            field = value
            text = value?.value
        }

    /**
     * Only UN_ENABLE turns clicking off, so ERROR and CORRECT leave the view clickable after an
     * answer is shown.
     */
    var status: OptionStatus = OptionStatus.NORMAL
        set(value) {
            field = value
            when (value) {
                OptionStatus.NORMAL -> {
                    setBackgroundResource(R.mipmap.flashcard_option_bg_normal)
                    setTextColor(normalTextColor)
                    isClickable = true
                }

                OptionStatus.ERROR -> {
                    setBackgroundResource(R.mipmap.flashcard_option_bg_wrong)
                    setTextColor(wrongTextColor)
                    isClickable = true
                }

                OptionStatus.UN_ENABLE -> {
                    setBackgroundResource(R.mipmap.flashcard_option_bg_disabled)
                    setTextColor(disabledTextColor)
                    isClickable = false
                }

                OptionStatus.CORRECT -> {
                    setBackgroundResource(R.mipmap.flashcard_option_bg_correct)
                    setTextColor(correctTextColor)
                    isClickable = true
                }
            }
        }

    /**
     * A property's initial value does not go through its custom setter, so this assignment is what
     * first applies the NORMAL background and text color.
     */
    init {
        status = OptionStatus.NORMAL
    }

    /**
     * 显示答题结果，返回答对或答错
     */
    fun doAnswer(): Boolean {
        // With no optionData the status is left unchanged and the method returns false.
        optionData?.run {
            status = if (isTargetAnswer) {
                OptionStatus.CORRECT
            } else {
                OptionStatus.ERROR
            }
        }
        return optionData?.isTargetAnswer ?: false
    }

    /**
     * 重置视图状态
     */
    fun reset() {
        status = OptionStatus.NORMAL
    }

}
