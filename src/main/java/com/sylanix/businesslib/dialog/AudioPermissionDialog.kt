/*
 * Asks the user to grant audio permission in a dialog that outside touches cannot cancel, playing
 * a spoken prompt unless the app is silent and logging a display event. The button runs callback
 * and then dismisses. Back dismisses and then runs onBackInvokedCallback, through the back-invoked
 * dispatcher on API 33 and later and through onBackPressed before that. Dismiss stops and releases
 * the prompt audio, while onStop only stops it.
 */
package com.sylanix.businesslib.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.businesslib.R
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker

/**
 * 音频授权弹框
 */
class AudioPermissionDialog(
    context: Context,
    val callback: (() -> Unit)? = null
) : Dialog(context, R.style.CommonRemindDialog) {

    /**
     * Stays null in silent mode, so the null-safe stop and release calls do nothing.
     */
    private var playWorker: PlayWorker? = null
    var onBackInvokedCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!DataManager.isSilent()) {
            playWorker = MediaPlayerHelper.getInstance().createAudioWorker()
            playWorker?.play(R.raw.business_audio_permision_tips)
        }
        setContentView(R.layout.business_dialog_audio_permission)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.audio_btn)?.onceClick {
            callback?.invoke()
            dismiss()
        }
        StatisticsHelper.getHelper().customEventTrack("bookStudyOpenSpeakerPopup", "录音授权弹窗显示", null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Priority 0 is the default back-callback priority.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(0) {
                dismiss()
                onBackInvokedCallback?.invoke()
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        playWorker?.stop()
        playWorker?.release()
    }

    override fun onStop() {
        super.onStop()
        playWorker?.stop()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        onBackInvokedCallback?.invoke()
    }
}
