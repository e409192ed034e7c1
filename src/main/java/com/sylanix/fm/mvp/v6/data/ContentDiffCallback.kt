/*
 * Tells DiffUtil whether two Content rows are the same item and whether their shown data changed,
 * so it knows which rows to rebind.
 */
package com.sylanix.fm.mvp.v6.data

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.sylanix.library.mvp.corewords.data.Content

/**
 * 用于对比item差异的类
 */
class ContentDiffCallback : DiffUtil.ItemCallback<Content>() {
    /**
     * 对比是否为同一个数据
     */
    override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean = oldItem == newItem

    /**
     * 对比对应位置的数据是否发生改变
     */
    override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
        // Compares the id and page fields, then four texts; TextUtils.equals treats two nulls as
        // equal, so a text that is null in both versions counts as unchanged.
        return oldItem.id == newItem.id &&
                oldItem.pageDirection == newItem.pageDirection &&
                oldItem.pageNum == newItem.pageNum &&
                oldItem.pictureBookId == newItem.pictureBookId &&
                TextUtils.equals(oldItem.pageContent, newItem.pageContent) &&
                TextUtils.equals(oldItem.pageContentAudio, newItem.pageContentAudio) &&
                TextUtils.equals(oldItem.pageContentCover, newItem.pageContentCover) &&
                TextUtils.equals(oldItem.pageTranslate, newItem.pageTranslate)

    }

}
