/*
 * A RecyclerView adapter that shows the word of each Words entry as a TextView built in code. Each
 * TextView has a rounded item background, 8dp by 5dp padding, a resource color and a 10sp text
 * size.
 */
package com.sylanix.library.new_version

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.sys.DensityUtils
import com.sylanix.library.R
import com.sylanix.library.mvp.corewords.data.Words

/**
 * 分享单词列表
 */
class BookDetailShareAdapter (values: List<Words>) : RecyclerView.Adapter<BookDetailShareViewHolder>() {

    private var mData: List<Words>? = values

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookDetailShareViewHolder {
        val paddingHorizontal = DensityUtils.dp2px(parent.context, 8f)
        val paddingVertical = DensityUtils.dp2px(parent.context, 5f)
        val view = TextView(parent.context)
        view.setBackgroundResource(R.drawable.book_detail_share_item)
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        view.setTextColor(parent.context.resources.getColor(R.color.book_detail_55462F))
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        return BookDetailShareViewHolder(view)
    }

    override fun onBindViewHolder(holder: BookDetailShareViewHolder, position: Int) {
        if (isPositionValid(position)) {
            holder.getTextView()?.let {
                it.text = mData?.get(position)?.word
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list and an empty list both give 0.
        return if (mData.isNullOrEmpty()) 0 else mData?.size ?: 0
    }

    private fun isPositionValid(position: Int): Boolean {
        // Positions outside 0 until itemCount are left unbound, so the view keeps any text it had
        // before.
        return position >= 0 && itemCount >= 0 && position < itemCount
    }

}
