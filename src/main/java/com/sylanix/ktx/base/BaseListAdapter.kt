/*
 * Base for RecyclerView list adapters driven by DiffUtil: callers submit lists, and each bound
 * row's view carries its item as a tag so one shared click listener can map a click back to a
 * position. Clicks pass a double-click guard, then the tagged item is looked up in the current
 * list and reported to the item listener. List swaps are forwarded to an optional change listener
 * after the ListAdapter's own handling.
 */
package com.sylanix.ktx.base

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.NoDoubleClickUtils

/**
 * DiffUtil 用法
 * 1、构造方法 BaseListAdapter(XxdxDiffCallback())
 * 2、submitList(dataList)
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>,
                                                                onItemClickListener: OnListItemClickListener? = null) :
    ListAdapter<T, VH>(diffCallback) {
    private var mOnListChangedListener: OnListChangedListener<T>? = null
    protected var mOnItemClickListener: OnListItemClickListener? =
        onItemClickListener

    /**
     * item 的 点击事件，在 onBindViewHolder 的时候设置进去
     */
    protected val onClickListener = View.OnClickListener { v ->
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (mOnItemClickListener != null) {
                // The position comes from indexOf on the current list, so it is the first equal
                // item's index, or -1 if the tagged item is no longer in the list.
                mOnItemClickListener!!.onListItemClick(
                    getPositionByData(v.tag as T)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.run {
            // Subclasses that override onBindViewHolder must call super for rows to get this tag
            // and the click listener.
            tag = getItemByPosition(position)
            onceClick(this, onClickListener)
        }
    }
    /**
     * 当 mDiffer.submitList(bjectList) 执行时回调
     */
    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
        super.onCurrentListChanged(previousList, currentList)
        if (mOnListChangedListener != null) {
            mOnListChangedListener!!.onListChanged(previousList, currentList)
        }
    }

    fun getItemByPosition(position: Int): T? {
        return if (isPositionValid(position)) getItem(position) else null
    }

    /**
     * 位置是否有效。
     */
    fun isPositionValid(position: Int): Boolean {
        // For itemCount 3, positions 0 to 2 are valid; with an empty list every position is
        // invalid.
        return position >= 0 && itemCount > 0 && position < itemCount
    }

    fun getPositionByData(data: T): Int {
        return currentList.indexOf(data)
    }

    interface OnListItemClickListener {
        fun onListItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnListItemClickListener?) {
        mOnItemClickListener = listener
    }

    interface OnListChangedListener<T> {
        fun onListChanged(previousList: List<T>, currentList: List<T>)
    }

    fun setOnListChangedListener(listener: OnListChangedListener<T>?) {
        mOnListChangedListener = listener
    }
}
