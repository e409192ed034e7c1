package com.sylanix.model.login.mvp

import android.widget.ImageView
import com.sylanix.businesslib.R

abstract class AbsLoginManager : ILoginManager {
    override fun loadImageByUrl(imageView: ImageView?, url: String?) {
        super.loadImageByUrl(imageView, url)
    }

    override fun getGuestAudioRawId(resultCode: Int): Int {
        // Only LOGIN_SUCCESS_GUESS has a guest audio clip. Any other code returns -1, meaning no
        // audio.
        return if (resultCode == NewLoginActivity.LOGIN_SUCCESS_GUESS) {
            R.raw.level_config_first_enter_app
        } else {
            -1
        }
    }
}
