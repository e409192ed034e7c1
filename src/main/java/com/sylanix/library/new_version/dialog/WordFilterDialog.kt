/*
 * Shows a positioned popup with four filter rows for status, level, tag and sort, all wired to one
 * WordFilterHelper, so their selections build up in that one place. Confirm passes
 * filterHelper.fetchReqParam() to the callback and then closes the popup; cancel closes it without
 * calling back.
 */
package com.sylanix.library.new_version.dialog

import android.content.Context
import android.view.View

import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.WordFilterHelper
import com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView
import com.lxj.xpopup.core.PositionPopupView

class WordFilterDialog(context: Context, private val callback: (params: HashMap<String, Any>) -> Unit) :
    PositionPopupView(context) {
    /**
     * Every row gets this same instance through setType, so it holds the combined selection that
     * confirm reads.
     */
    private val filterHelper: WordFilterHelper = WordFilterHelper()
    override fun getImplLayoutId(): Int = R.layout.dialog_word_filter_layout

    override fun onCreate() {
        super.onCreate()
        findViewById<BookFilterRowView>(R.id.filter_1).setType(
            BookFilterHelper.FilterType.STATUS,
            filterHelper
        )
        findViewById<BookFilterRowView>(R.id.filter_2).apply {
            setType(
                BookFilterHelper.FilterType.LEVEL,
                filterHelper
            )
            // The newline in the title splits it over two lines.
            setRowTitle("出自\n绘本")
        }
        findViewById<BookFilterRowView>(R.id.filter_3).apply {
            setType(
                BookFilterHelper.FilterType.TAG,
                filterHelper
            )
            setRowTitle("类型")
        }
        findViewById<BookFilterRowView>(R.id.filter_4).setType(
            BookFilterHelper.FilterType.SORT,
            filterHelper
        )

        findViewById<View>(R.id.cancel_btn).onceClick {
            dismiss()
        }
        findViewById<View>(R.id.confirm_btn).onceClick {
            // The params are read before dismiss, so the callback receives whatever the helper
            // holds at the moment of the tap.
            callback.invoke(filterHelper.fetchReqParam())
            dismiss()
        }
    }
}
