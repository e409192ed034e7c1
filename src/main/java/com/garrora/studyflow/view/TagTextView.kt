/*
 * Shows a tag label and a content text through a view binding inflated into this LinearLayout.
 */
package com.garrora.studyflow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.garrora.studyflow.databinding.FlowTagTxtviewBinding
import android.widget.LinearLayout

class TagTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val vb = FlowTagTxtviewBinding.inflate(LayoutInflater.from(context), this, true)
    fun setTagContent(tag: String?) {
        vb.tagTv.text = tag
    }

    fun setContent(content: String?) {
        // Content is prefixed with eight spaces; a null content shows as those spaces followed by
        // "null".
        vb.contentTv.text = "        " + content
    }
}
