/*
 * Shows the chosen words as a row of fixed-width chips, each with a dismiss icon. The chip width
 * is computed on the first holder creation and reused. Each dismiss icon carries its word in its
 * tag. One shared click handler reads that tag and passes the word to whatever listener
 * setWordClickListener last set.
 */
package com.garrora.flashcard.ai.words.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.words.AiSelectWordDiffCallback

/**
 *
 * Func:已选单词列表
 */
class AiSelectWordAdapter : BaseListAdapter<String, AiSelectWordViewHolder>(AiSelectWordDiffCallback()) {

    /**
     * While this is null, dismiss taps do nothing.
     */
    private var mOnWordClickListener: OnWordClickListener? = null
    private var width: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiSelectWordViewHolder {
        if (width == 0) {
            // Takes 30% of the screen width, subtracts the dp_58 dimension and halves the result;
            // for example, a 1080 px screen with dp_58 at 174 px gives (324 - 174) / 2 = 75 px.
            width = ((DensityUtils.getScreenWidth(parent.context) * 0.3 - parent.resources.getDimensionPixelSize(R.dimen.dp_58)) / 2).toInt()
        }
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.flashcard_ai_select_word_item, parent, false)
        inflate.layoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AiSelectWordViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: AiSelectWordViewHolder, position: Int) {
        val word = getItemByPosition(position)
        if (word != null) {
            holder.wordText.text = word
            // The word is stored on the icon so the single shared listener can tell which chip was
            // tapped.
            holder.wordDismiss.tag = word
            onceClick(holder.wordDismiss, onWordClickListener)
        }
    }


    private val onWordClickListener = View.OnClickListener {
        mOnWordClickListener?.onWordClick(it?.tag as String)
    }

    fun setWordClickListener(listener: OnWordClickListener?) {
        this.mOnWordClickListener = listener
    }

    interface OnWordClickListener {
        fun onWordClick(word: String)
    }
}
