/*
 * Shows the audio upload settings text in a dialog with a single agree button. Tapping outside
 * does not close it. The agree button only dismisses the dialog, and this code records no choice.
 */
package com.sylanix.usercenter.new_version.ui.law_privacy

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.sylanix.ktx.extension.onceClick
import com.sylanix.usercenter.R

class AudioUploadSettingDialog(context: Context) : Dialog(context, R.style.CommonRemindDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_uplog_audio_settings)

        val mAudioUploadSetting: TextView? = findViewById(R.id.tv_upload_audio_content)
        // ScrollingMovementMethod lets the TextView scroll its own text when that text is longer
        // than the view's height.
        mAudioUploadSetting?.movementMethod = ScrollingMovementMethod.getInstance()

        val mAgree = findViewById<TextView>(R.id.tv_agree)
        mAgree?.onceClick {
            dismiss()
        }
    }
}
