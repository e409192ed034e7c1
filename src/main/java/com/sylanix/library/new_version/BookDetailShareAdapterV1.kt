/*
 * An adapter for FlewBoxLayout that inflates one item layout for each word. It puts the word into
 * its tv_word text view, and a new view is inflated on every getView call.
 */
package com.sylanix.library.new_version

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.Words
import com.sylanix.library.view.FlewBoxLayout

/**
 * 分享单词列表
 */
class BookDetailShareAdapterV1(values: List<Words>) : FlewBoxLayout.FlewBoxAdapter() {
    private var mData: List<Words>? = values

    override fun getSize(): Int {
        return mData?.size ?: 0
    }

    override fun getView(context: Context, position: Int): View {
        // A null parent inflates the view without parent layout params. FlewBoxLayout adds the
        // returned view itself.
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_book_detail_share, null)
        itemView.findViewById<TextView>(R.id.tv_word)?.text = mData?.get(position)?.word
        return itemView
    }
}
