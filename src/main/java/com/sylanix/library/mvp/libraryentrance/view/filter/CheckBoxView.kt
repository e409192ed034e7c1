/*
 * A clickable check box row whose icon toggles on each tap and reports the new state to a
 * listener. setCheck changes the state and icon without calling the listener, and returns the view
 * for chaining.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryCheckBoxLayBinding

class CheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {
    private var checkChangeCbk: (checked: Boolean) -> Unit = {}

    private val vb =
        LibraryCheckBoxLayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The lambda reads isCheck only when clicked, which is after the property below has been
        // initialized to false.
        onceClick {
            isCheck = !isCheck
            refreshCheckState()
            checkChangeCbk.invoke(isCheck)
        }
    }

    private var isCheck = false
    fun setCheckChangeLis(lis: (isCheck: Boolean) -> Unit) {
        checkChangeCbk = lis
    }

    fun setTitle(title: String) {
        vb.checkBoxTitle.text = title
    }

    fun setCheck(isCheck: Boolean): CheckBoxView {
        this.isCheck = isCheck
        refreshCheckState()
        return this
    }

    private fun refreshCheckState() {
        vb.checkBoxIcon.setImageResource(
            if (isCheck) R.mipmap.library_book_filter_check
            else R.mipmap.library_book_filter_uncheck
        )
    }
}
