/*
 * Shows word cards and bottom-shelf images in a single list. getItemViewType returns the shelf
 * type for items flagged isBottomShelf and the card type otherwise. Cards have a fixed 100dp
 * width, and the shelf is a full-width ImageView 30dp tall. Every card shares one click listener,
 * which reads the bean from the view tag and reports that bean's current position to
 * mOnItemClickListener. Binding also sets the card's selected state, its word and its picture.
 */
package com.garrora.flashcard.ai.words.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.bumptech.glide.Glide
import com.garrora.flashcard.R
import com.garrora.flashcard.ai.data.AiWordBean
import com.garrora.flashcard.ai.words.AiWordDiffCallback

/**
 *
 * Func: 支持一行4个单词，和一个书架的显示
 *
 *
 */
class AiWordAdapter : BaseListAdapter<AiWordBean, BaseAiWordViewHolder>(AiWordDiffCallback()) {

    companion object {
        /**
         * AiWordsDecoration uses this count to fit four 100dp cards across each row.
         */
        const val WORD_SPAN_COUNT = 4
        const val TYPE_ITEM = 1
        const val TYPE_SHELF = 2
    }

    /**
     * Computed in onCreateViewHolder on the first card, then reused for every later card.
     */
    private var mTextWidth = 0
    private var mPadding = 0

    override fun getItemViewType(position: Int): Int {
        val item = getItemByPosition(position)
        // A position with no item falls back to a word card.
        return if(item != null && item.isBottomShelf) {
            TYPE_SHELF
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAiWordViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        if(viewType == TYPE_SHELF) {
            val imageView = ImageView(parent.context)
            val height = DensityUtils.dp2px(parent.context, 30f)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            imageView.setImageResource(R.mipmap.library_book_shelf)
            return AiWordsShelfViewHolder(imageView)
        }
        if (mTextWidth == 0) {
            mTextWidth = DensityUtils.dp2px(parent.context, 100f)
        }
        if (mPadding == 0) {
            mPadding = DensityUtils.dp2px(parent.context, 8f)
        }
        val itemView =
            layoutInflater.inflate(R.layout.flashcard_ai_word_item_view, parent, false)
        itemView.layoutParams = ViewGroup.LayoutParams(mTextWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The text view is also set to the card width, so long words wrap inside the card.
        itemView.findViewById<AppCompatTextView>(R.id.word_text)?.width = mTextWidth
        return AiWordsViewHolder(itemView)
    }


    private val clickListener = View.OnClickListener {
        val item = it.tag
        if (item is AiWordBean) {
            // The position is looked up from the bean at click time, so it stays correct after the
            // list changes since binding.
            mOnItemClickListener?.onListItemClick(getPositionByData(item))
        }
    }

    override fun onBindViewHolder(holder: BaseAiWordViewHolder, position: Int) {
        if (holder is AiWordsViewHolder) {
            val item = getItemByPosition(position)
            val itemView = holder.itemView
            if (item != null) {
                // Raising the card above its siblings lets it draw over the shelf image, which
                // overlaps it because of the negative bottom offset in AiWordsDecoration.
                itemView.bringToFront()
                itemView.z = 100f
                itemView.tag = item
                onceClick(itemView, clickListener)
                // The root's selected state carries the item's isSelected flag, so a
                // state-dependent background can show the selection.
                holder.rootView.isSelected = item.isSelected
                holder.wordText.text = item.word
                if (!TextUtils.isEmpty(item.picUrl)) {
                    Glide.with(holder.rootView.context)
                        .load(item.picUrl)
                        .into(holder.wordIcon)
                } else {
                    // Clearing the Glide target cancels any load still pending on this recycled
                    // view, so an earlier item's picture can't replace the placeholder later.
                    Glide.with(holder.rootView.context).clear(holder.wordIcon)
                    holder.wordIcon.setImageResource(R.drawable.lp_placeholder_image)
                }
            }
        }
    }
}
