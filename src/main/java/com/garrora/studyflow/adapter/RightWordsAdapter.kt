/*
 * Lists the option pieces a learner can pick in a spelling exercise, backed by the caller's list.
 * A click marks the piece as selected and reports it, with every selected piece, through
 * onItemClickBlock. A click on a piece that is already selected is reported as a cancel, and its
 * state is not changed here. Of the move-layout callbacks, only arrival has an effect: it replaces
 * the entry with the same id and redraws it.
 */
package com.garrora.studyflow.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.ResourcesUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.WordItemEntity

/**
 * 选择字母适配器
 */
class RightWordsAdapter(val list: ArrayList<WordItemEntity>) : RecyclerView.Adapter<RightWordsAdapter.ViewHolder>(), IOperateMoveLayout {

    companion object {
        const val SINGLE = 1
        const val NORMAL = 2
    }

    /**
     * Receives the clicked view, the item, its position at bind time, the selected items after
     * this click, and whether the item was already selected.
     */
    var onItemClickBlock: ((view: View, data: WordItemEntity, pos: Int, result: List<WordItemEntity>, isCancelOption: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.flow_item_select_spell_word, parent, false)
        view.background = if (viewType == SINGLE) {
            ResourcesUtils.getDrawable(
                parent.context,
                R.drawable.flow_selector_spell_single_word
            )
        } else {
            ResourcesUtils.getDrawable(parent.context, R.drawable.flow_selector_spell_word)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        with(holder.wordTv) {
            text = item.option.value
            isSelected = item.selector
        }
        holder.itemView.setOnClickListener {
            // already selected before this click means the option is being cancelled
            val isCancelOption = item.selector
            // Only a first selection rebinds, and the text view's selected state follows
            // item.selector.
            if (!item.selector) {
                item.selector = true
                notifyItemChanged(position)
            }
            onItemClickBlock?.invoke(
                it,
                item,
                position,
                list.filter { it.selector },
                isCancelOption
            )
        }
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        return if (item.option.value.length == 1) SINGLE else NORMAL
    }

    override fun onItemComingStatus(entity: WordItemEntity) {

    }

    override fun onItemArrivedStatus(entity: WordItemEntity) {
        // An id not in the list is ignored.
        val index = list.indexOfFirst {
            entity.id == it.id
        }
        if (index == -1) return
        list[index] = entity
        notifyItemChanged(index)
    }

    /**
     * Keeps every piece, clears only their selection, then redraws all rows.
     */
    fun reset() {
        list.forEach {
            it.selector = false
        }
        notifyDataSetChanged()
    }

    /**
     * Changes the contents of the list instance held since construction and keeps the same
     * reference.
     */
    fun setList(dataList: List<WordItemEntity>) {
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wordTv: TextView = view.findViewById<TextView>(R.id.word_tv)
    }
}
