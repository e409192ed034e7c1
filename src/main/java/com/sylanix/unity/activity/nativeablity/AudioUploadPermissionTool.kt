/*
 * Shows the audio-upload agreement dialog and saves the user's choice through DataManager.
 * Declining stores false and closes the dialog. Agreeing stores true only when the dialog reports
 * it is agreed; otherwise a toast appears and the dialog stays open.
 */
package com.sylanix.unity.activity.nativeablity

import android.app.Activity
import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.dialog.UploadAudioDialog
import com.sylanix.lib.widget.util.ToastUtil
import com.example.unity.R

class AudioUploadPermissionTool {

    fun showAudioAgreementDialog(activity: Activity) {
        val dialog = UploadAudioDialog(activity, true)
        dialog.setDialogOperationListener(object : UploadAudioDialog.DialogUploadAudioOperation {
            override fun notAgree() {
                DataManager.setUploadAudio(false)
                dialog.dismiss()
            }

            override fun agree() {
                if (dialog.isAgreed()) {
                    DataManager.setUploadAudio(true)
                    dialog.dismiss()
                } else {
                    ToastUtil.show(activity, R.string.business_ai_audio_agreement_toast)
                }
            }

            // Closing stores nothing, so the earlier choice stays as it was.
            override fun close() {}
        })
        dialog.show()
    }

}
