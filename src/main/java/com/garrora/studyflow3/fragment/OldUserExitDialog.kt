/*
 * Full-screen exit prompt asking whether to leave or keep going. It plays its prompt sound unless
 * silent and reports the choice as a Boolean: true for continue, false for exit.
 */
package com.garrora.studyflow3.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.garrora.studyflow.R

class OldUserExitDialog constructor(
    context: Context,
    val playWorker: PlayWorker? = null,
    val callback: ((Boolean) -> Unit)? = null,
) : Dialog(context, R.style.CommonRemindDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        playWorker?.apply {
            stop()
            if (!DataManager.isSilent()) {
                play(R.raw.flow_exit_no_coins)
            }
        }

        window?.let {
            displayFullScreen(it)
        }
        // Outside touches do not close it; a back press still can, which stops the sound through
        // dismiss but invokes no callback.
        setCanceledOnTouchOutside(false)
        // The layout must be set before the findViewById calls below, or they return null and the
        // buttons get no listeners.
        setContentView(R.layout.flow_exit_old_layout)

        findViewById<TextView>(R.id.exit_btn)?.onceClick {
            dismiss()
            callback?.invoke(false)
        }

        findViewById<TextView>(R.id.continue_btn)?.onceClick {
            dismiss()
            callback?.invoke(true)
        }
    }

    override fun dismiss() {
        super.dismiss()
        playWorker?.stop()
    }
}
