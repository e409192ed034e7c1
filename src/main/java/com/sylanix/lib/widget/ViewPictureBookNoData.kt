/*
 * Inflates a picture-book no-data layout into this ConstraintLayout at construction. setPicClick
 * runs the caller's callback on taps of its icon, replacing any earlier one.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sylanix.lib.uikit.databinding.ViewPictureBookNoDataWtBinding

class ViewPictureBookNoData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Setting the text writes it straight into the alert view. vb is ready by then, because the
     * setter runs only on assignments made after construction.
     */
    var noDataText: String? = null
        set(value) {
            field = value
            vb.tvNoDataAlert.text = value
        }

    var vb: ViewPictureBookNoDataWtBinding = ViewPictureBookNoDataWtBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPicClick(cbk: () -> Unit) {
        vb.noDataIcon.setOnClickListener {
            cbk()
        }
    }

}
