/*
 * A themed dialog showing exit_tips_dialog with close, confirm and cancel buttons. Each button
 * reports its code to the optional callback before dismissing: 0 for close, 1 for confirm, 2 for
 * cancel.
 */
package com.prisania.plugin.video.view

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.prisania.plugin.R

class ExitTipsDialog(context: Context, theme: Int) :
    AppCompatDialog(context, theme) {

    private var func: ((btn: Int) -> Unit)? = null

    constructor(context: Context) : this(context, R.style.dialogStyle)

    /**
     * func is set after init wires the buttons, which is enough because it is read only on click.
     */
    constructor(context: Context, fn: ((btn: Int) -> Unit)? = null) : this(context) {
        this.func = fn
    }

    init {
        this.setContentView(R.layout.exit_tips_dialog)
        findViewById<ImageView>(R.id.close)?.setOnClickListener {
            func?.invoke(0)
            dismiss()
        }
        findViewById<TextView>(R.id.confirm)?.setOnClickListener {
            func?.invoke(1)
            dismiss()
        }
        findViewById<TextView>(R.id.cancel)?.setOnClickListener {
            func?.invoke(2)
            dismiss()
        }
    }
}
