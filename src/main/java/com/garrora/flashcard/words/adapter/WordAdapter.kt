/*
 * Renders a list of WordsBean as two kinds of rows: items flagged isBottomShelf become a fixed
 * shelf image, and every other item becomes a word card. getItemViewType picks the kind,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only word cards with
 * the word, its picture, a learned marker and coloured label chips. The chips are sized in a
 * posted pass that runs after the card has been laid out, because only then is the chip
 * container's width known.
 */
package com.garrora.flashcard.words.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib_common.utils.LogUtil
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.bumptech.glide.Glide
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.words.adapter.AiWordsShelfViewHolder
import com.garrora.flashcard.words.data.WordsBean
import com.garrora.flashcard.words.data.WordsDiffCallback
import androidx.recyclerview.widget.RecyclerView

class WordAdapter : BaseListAdapter<WordsBean, RecyclerView.ViewHolder>(WordsDiffCallback()) {
    companion object {
        const val WORD_SPAN_COUNT = 4

        /**
         * View type ids that getItemViewType returns and onCreateViewHolder switches on.
         */
        const val TYPE_ITEM = 1
        const val TYPE_SHELF = 2
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no item falls back to the word card type instead of failing.
        val itemByPosition = getItemByPosition(position) ?: return TYPE_ITEM
        return if (itemByPosition.isBottomShelf) TYPE_SHELF else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_SHELF) {
            // The shelf row is a plain ImageView built in code, full width and 30dp tall, so it
            // needs no layout file.
            AiWordsShelfViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(parent.context, 30.0f)
                )
                setImageResource(R.mipmap.library_book_shelf)
            })
        } else WordViewHolder(inflater.inflate(R.layout.flashcard_word_item, parent, false))
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WordViewHolder) {
            // A missing item returns before the base bind runs. Shelf holders are not bound here
            // at all, since they only show a fixed image.
            val itemByPosition = getItemByPosition(position) ?: return
            super.onBindViewHolder(holder, position)
            holder.wordName.text = itemByPosition.word
            Glide.with(holder.itemView.context).load(itemByPosition.picUrl).into(holder.wordIcon)
            // Only a hasStudy of exactly 1 shows the marker; 0 or any other value hides it.
            holder.learnTag.visibility = if (itemByPosition.hasStudy == 1) {
                View.VISIBLE
            } else View.GONE
            // The chips are hidden at once so that a recycled card does not show the previous
            // word's labels before the posted pass runs.
            for (i in 0 until holder.tagLayout.childCount) {
                holder.tagLayout.getChildAt(i).gone()
            }
            // Tags are laid out once the container width is known; those that don't fit stay hidden
            holder.tagLayout.post {
                // The chips are hidden again because a recycled holder can queue several passes.
                // Each pass starts from all hidden, so the pass from the last bind decides what
                // stays shown.
                for (i in 0 until holder.tagLayout.childCount) {
                    holder.tagLayout.getChildAt(i).gone()
                }
                val tagMargin = 4.dpToPx
                val totalWidth = holder.tagLayout.width

                itemByPosition.wordLabelNameList?.let {
                    // This is the running width of the chips placed so far; each chip counts its
                    // text width plus three margins. At 2x density the margin is 8px, so each chip
                    // adds 24px: texts of 100, 90 and 80px in a 300px row give 124, 238 and then
                    // 342, so the third chip stays hidden.
                    var totalLen = 0
                    it.forEachIndexed { index, name ->
                        val tagView = holder.tagLayout.getChildAt(index)
                        if (tagView is TextView) {
                            // An empty label leaves its chip hidden and adds nothing to the width.
                            if (name.labelName.isEmpty()) return@forEachIndexed
                            tagView.text = name.labelName
                            totalLen += Layout.getDesiredWidth(
                                name.labelName, 0, name.labelName.length, tagView.paint
                            ).toInt() + (2 * tagMargin + tagMargin)
                            // totalLen only grows, so once one chip overflows, every later chip
                            // overflows too.
                            if (totalLen <= totalWidth) {
                                tagView.visible()
                                tagView.setTextColor(
                                    try {
                                        Color.parseColor(name.wordTypefaceColor)
                                    } catch (e: Exception) {
                                        LogUtil.w(
                                            "parse color = ${name.wordTypefaceColor} error: ${e.message}"
                                        )
                                        holder.itemView.resources.getColor(R.color.black)

                                    }
                                )
                                tagView.background = GradientDrawable().apply {
                                    // The corner radius equals the 4dp chip margin.
                                    cornerRadius = tagMargin.toFloat()
                                    setColor(
                                        try {
                                            // The background falls back to white in the same way
                                            // when its colour string cannot be parsed.
                                            Color.parseColor(name.wordBackgroundColor)
                                        } catch (e: Exception) {
                                            LogUtil.w(
                                                "parse color = ${name.wordBackgroundColor} error: ${e.message}"
                                            )
                                            holder.itemView.resources.getColor(R.color.white)
                                        }
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
    }

}
