/*
 * A read-only vertical page that reuses BaseReadView with its own layout and lets the cover layout
 * size itself to its content.
 */
package com.sylanix.library.mvp.bookstudy.view

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.sylanix.library.R
import com.sylanix.library.mvp.bookstudy.bean.PageData
import com.sylanix.library.mvp.bookstudy.data.BookVm
import com.sylanix.library.mvp.corewords.data.Content

class VerticalReadOnlyView(
    context: Context,
    pageData: PageData?,
    content: Content?,
    readOnly: Boolean = true,
    vmBook: BookVm,
) : BaseReadView(context, pageData, content, readOnly, vmBook) {

    override fun getLayout(orientation: Int?): Int {
        return  R.layout.read_read_only_ver_v6_test_ab
    }

    /**
     * Setting the height to WRAP_CONTENT and dropping the bottom-to-bottom constraint stops the
     * cover from stretching down to the bottom edge it was anchored to.
     */
    override fun resizeCoverLayout(){
        val lParams = coverLayout?.layoutParams
        lParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (lParams as? ConstraintLayout.LayoutParams)?.bottomToBottom =  ConstraintLayout.LayoutParams.UNSET
    }
}
