/*
 * Pops up a dialog that shows one question's title and its answer options with their right or
 * wrong marking. Builder collects the BookTest, and build creates the dialog. The dialog's init
 * sets a transparent window and inflates the layout before config looks views up in it. config has
 * to run after init, because findViewById finds nothing until content is set. A null question
 * leaves the title and list unfilled, but the close button is still wired.
 */
package com.sylanix.quiz.mvp.new_version.result

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.R
import com.sylanix.ktx.extension.addItemDecorationOffsets
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.dpToPx
import com.sylanix.quiz.mvp.data.BookTest

class QuizResultDialog(context: Context) :
        Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Created on first use inside config and then attached as the options list's adapter.
     */
    private val mAdapter by lazy { QuizResultDialogAdapter() }

    init {
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(com.sylanix.quiz.R.layout.quiz_result_dialog_new)
        setCanceledOnTouchOutside(true)
    }

    private fun config(builder: Builder) {


        builder.mtdb?.apply {
            findViewById<AppCompatTextView>(com.sylanix.quiz.R.id.question)?.apply {
                text = import_title
            }

            findViewById<RecyclerView>(com.sylanix.quiz.R.id.answers)?.apply {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(
                        this@QuizResultDialog.context,
                        RecyclerView.VERTICAL,
                        false
                )

                // Leaves a 10dp gap above every option except the first, which sits flush with the
                // top of the list.
                val dpToPx = 10.dpToPx
                addItemDecorationOffsets { outRect, view, parent, _ ->
                    outRect.top =
                            if (parent.getChildAdapterPosition(view) == 0) 0 else dpToPx
                }
                // The question's tdata entries become the rows of the list.
                mAdapter.submitList(tdata)
            }
        }

        //点击关闭
        findViewById<ImageView>(com.sylanix.quiz.R.id.close)?.onceClick {
            dismiss()
        }

    }


    class Builder() {
        fun setTestDataBean(tdb: BookTest?): Builder {
            mtdb = tdb
            return this
        }

        var mtdb: BookTest? = null
        /**
         * Each call creates a new dialog, and the caller still has to show it.
         */
        fun build(context: Context): QuizResultDialog {
            val dialog = QuizResultDialog(context)
            dialog.config(this)
            return dialog
        }
    }
}
