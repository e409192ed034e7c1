/*
 * Shows popup text in a ConstraintLayout whose children come from a binding inflated on the first
 * setContent call.
 */
package com.garrora.studyflow.home202411

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.studyflow.databinding.CustomHomeToStudyPopViewBinding

class CustomHomeToStudyPopView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Lazy, so inflation and attaching to this view wait until the binding is first used.
     */
    private val mBinding: CustomHomeToStudyPopViewBinding by lazy {
        CustomHomeToStudyPopViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setContent(content: String) {
        mBinding.tvPopContent.text = content
    }
}
