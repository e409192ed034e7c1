/*
 * Shows a full-screen transparent dialog with two buttons and plays a prompt sound while it is
 * visible. The init block prepares the window and content view, then wires each button to dismiss
 * the dialog before running its optional callback. show starts the audio only when DataManager is
 * not silent, and dismiss stops and releases that player.
 */
package com.garrora.studyflow.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.displayFullScreen
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.garrora.studyflow.R

class WidgetsRecommendDialog(
    context: Context,
    val positiveListener: (() -> Unit)? = null,
    val negativeListener: (() -> Unit)? = null
) : Dialog(context, R.style.dialogStyle) {
    private val positiveButton: View
    private val negativeButton: View
    private var playerWorker: PlayWorker? = null

    init {
        val dialogWindow = window
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow?.let {
            displayFullScreen(dialogWindow)
        }
        setContentView(
            LayoutInflater.from(context).inflate(R.layout.flow_dialog_widgets_recommend, null, false)
        )
        // Stretches the window to match the parent in both directions, so the transparent layout
        // covers the whole screen.
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        // Touches outside the content do not close the dialog.
        setCanceledOnTouchOutside(false)
        positiveButton = findViewById<View>(R.id.tv_add_immediately).apply {
            onceClick {
                dismiss()
                positiveListener?.invoke()
            }
        }
        negativeButton = findViewById<View>(R.id.tv_not_now).apply {
            onceClick {
                dismiss()
                negativeListener?.invoke()
            }
        }
    }

    override fun show() {
        super.show()
        // In silent mode no worker is created, so playerWorker stays null and the calls in dismiss
        // do nothing.
        if (!DataManager.isSilent()) {
            playerWorker = MediaPlayerHelper.getInstance().createAudioWorker()
            playerWorker?.play(R.raw.flow_widget_recommend_audio)
        }
    }

    /**
     * Stopping and releasing the player here keeps the prompt audio from playing on after the
     * dialog closes.
     */
    override fun dismiss() {
        super.dismiss()
        playerWorker?.stop()
        playerWorker?.release()
    }
}
