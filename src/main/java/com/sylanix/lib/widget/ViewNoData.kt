/*
 * Inflates a no-data layout into this LinearLayout when it is constructed. setPicClick runs the
 * caller's callback when the noDataLineLay area is tapped, and each call replaces the previous
 * callback.
 */
package com.sylanix.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sylanix.lib.uikit.databinding.ViewNoDataWtBinding

class ViewNoData @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var vb: ViewNoDataWtBinding = ViewNoDataWtBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPicClick(cbk: () -> Unit) {
        vb.noDataLineLay.setOnClickListener {
            cbk()
        }
    }

}
