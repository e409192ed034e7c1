/*
 * A list adapter that shows each DictData as a single-line orange text row displaying its
 * dictName. Rows are built in code with no layout file, and their text shrinks automatically to
 * fit. Lists are compared with BookConfigDataDiffCallback.
 */
package com.garrora.flashcard.words.view

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.library.new_version.entity.DictData
import com.garrora.flashcard.R

class WordPopupAdapter : BaseListAdapter<DictData, RecyclerView.ViewHolder>(BookConfigDataDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = AppCompatTextView(parent.context)
        // Rows take the full width, and their height fits one line of text.
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(parent.context.resources.getColor(R.color.color_F39405))
        textView.isSingleLine = true
        textView.setPadding(16.dpToPx,2.dpToPx,4.dpToPx,2.dpToPx)

        TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);

        // Uniform auto-size runs from 4sp to 16sp in 1sp steps, so long names shrink rather than
        // being cut off on the single line.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 4, 16, 1, TypedValue.COMPLEX_UNIT_SP);

        // The row is just the TextView, so an anonymous holder is enough.
        return object : RecyclerView.ViewHolder(textView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItemByPosition(position)
        // Positions with no item are left unbound, so a recycled row keeps its old text.
        if (data != null) {
            super.onBindViewHolder(holder, position)
            if (holder.itemView is TextView) {
                (holder.itemView as TextView).text = data.dictName
            }
        }
    }
}
