/*
 * Shows the chosen pieces of a spelling exercise as tiles in a RecyclerView, and changes the list
 * passed in directly. Pieces arrive through the move-layout callbacks. onItemComingStatus inserts
 * or replaces an entry with its text hidden, and onItemArrivedStatus replaces it again and shows
 * the text. A tap removes the tile and reports it through onItemClickBlock, and a finger moved
 * more than 10 on either axis starts a drag through the attached ItemTouchHelper.
 */
package com.garrora.studyflow.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.ResourcesUtils
import com.garrora.studyflow.R
import com.garrora.studyflow.entity.WordItemEntity
import kotlin.math.abs

class LeftWordsAdapter(val list: ArrayList<WordItemEntity>) : RecyclerView.Adapter<LeftWordsAdapter.ViewHolder>() ,IOperateMoveLayout{
    companion object{
        const val SINGLE = 1
        const val NORMAL = 2
    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wordTv: TextView = view.findViewById(R.id.selected_word_tv)
    }
    /**
     * Drags start only once this is set; while it is null, a moving touch does nothing.
     */
    var mDragStartListener: ItemTouchHelper? = null
    var onItemClickBlock: ((view: View, data: WordItemEntity, pos: Int) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.flow_item_has_select_spell_word, parent, false)
        view.background = if (viewType == SINGLE) {
            ResourcesUtils.getDrawable(parent.context,R.mipmap.flow_icon_choosed_spell_single_word)
        } else {
            ResourcesUtils.getDrawable(parent.context,R.drawable.flow_icon_choosed_spell_word)
        }
        return ViewHolder(view)
    }

    /**
     * A non-empty payload comes only from operateItemData when a piece arrives, so this path just
     * shows the text and keeps everything else from the last full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.wordTv.visibility = View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.wordTv.text = item.option.value
        holder.wordTv.visibility = if (item.isMoving) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // The touch start is kept per bind and shared with the listener. Every event returns true,
        // so a tap reaches the click listener only through performClick on ACTION_UP.
        var startX = 0f
        var startY = 0f
        holder.itemView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                }
                MotionEvent.ACTION_UP -> v.performClick()
                MotionEvent.ACTION_MOVE -> {
                    if (checkDistance(startX, event.x) || checkDistance(startY, event.y)) {
                        mDragStartListener?.startDrag(holder)
                    }
                }
                else -> {
                }
            }
            true
        }
        holder.itemView.setOnClickListener {
            // The index is read before removing; if the item is already gone, nothing is reset or
            // reported.
            val tmpPos = list.indexOf(item)
            list.remove(item)
            if (tmpPos != -1) {
                item.selector = false
                notifyDataSetChanged()
                kotlin.run {
                    onItemClickBlock?.invoke(it, item, position)
                }
            }
        }

    }

    /**
     * Checks one axis at a time: a start of 5 and an end of 16 differ by 11, which is over 10 and
     * counts as a drag.
     */
    private fun checkDistance(start: Float, to: Float): Boolean {
        return abs(start - to) > 10
    }

    override fun getItemCount(): Int = list.size

    /**
     * A one-character value such as "a" gets the SINGLE background, and "ab" gets NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        return if (item.option.value.length == 1) SINGLE else NORMAL
    }

    /**
     * Matches by id and replaces a found entry in place. A moving item gets a full rebind, which
     * hides its text, and an arrived item gets a payload rebind, which shows it. An unknown id is
     * appended only when selector is true.
     */
    private fun operateItemData(item: WordItemEntity) {
        val op = list.firstOrNull {
            it.id == item.id
        }
        if (op != null) {
            val index = list.indexOf(op)
            list[index] = item
            if (!item.isMoving) {
                notifyItemChanged(index, 1)
            } else {
                notifyItemChanged(index)
            }
        } else if (item.selector) {
            list.add(item)
            notifyItemInserted(list.size - 1)
        }
    }

    fun reset() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun onItemComingStatus(entity: WordItemEntity) {
        entity.isMoving = true
        operateItemData(entity)
    }

    override fun onItemArrivedStatus(entity: WordItemEntity) {
        entity.isMoving = false
        operateItemData(entity)
    }
}
