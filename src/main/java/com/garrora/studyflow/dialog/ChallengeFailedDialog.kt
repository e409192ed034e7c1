/*
 * Shows a full-screen popup after a failed challenge, plays a failure sound, and hands control
 * back through two callbacks. The companion's showChallengeDialog builds the popup with no
 * animation, shadow or system bars. onCreate wires the retry and back views, and each one
 * dismisses the popup first and runs its callback only after dismissal. The lazily created
 * PlayWorker is shared between playAudio and dismiss, which stops and releases it.
 */
package com.garrora.studyflow.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.sylanix.businesslib.data.DataManager
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.mediaplayer.MediaPlayerHelper
import com.sylanix.lib_common.utils.mediaplayer.PlayWorker
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.garrora.studyflow.R

@SuppressLint("ViewConstructor")
class ChallengeFailedDialog(
    context: Context,
    private val retryCallback: () -> Unit,
    private val backClick: () -> Unit
) : FullScreenPopupView(context) {
    private val retryView: View by lazy { findViewById(R.id.iv_retry) }
    private val backView: View by lazy { findViewById(R.id.iv_back_to_challenge) }
    /**
     * Created on first access, which is normally the posted playAudio call in onCreate.
     */
    private val mPlayWorker: PlayWorker by lazy {
        MediaPlayerHelper.getInstance().createAudioWorker()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.flow_dialog_challenge_failed
    }

    override fun onCreate() {
        super.onCreate()

        retryView.onceClick {
            dismissWith {
                retryCallback()
            }
        }
        backView.onceClick {
            dismissWith {
                backClick()
            }
        }
        // Posting queues playback behind the view's pending work instead of starting it inside
        // onCreate.
        backView.post {
            playAudio(R.raw.flow_challenge_failed)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Stopping before releasing ends any sound that is still playing when the popup closes.
        mPlayWorker.stop()
        mPlayWorker.release()
    }

    @SuppressLint("CheckResult")
    private fun playAudio(audioPath: Int) {
        // 播放音频
        mPlayWorker.stop()
        // The stop above keeps a repeated call from overlapping the earlier sound; in silent mode
        // the sound is stopped and nothing new plays.
        if (!DataManager.isSilent()) {
            mPlayWorker.play(audioPath)
        }
    }

    /**
     * Returning true consumes the back key, so only the two buttons close the popup.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        fun showChallengeDialog(
            context: Context,
            retryCallback: () -> Unit,
            backClick: () -> Unit
        ) {
            // Destroy-on-dismiss means each call builds and shows a fresh instance.
            XPopup.Builder(context).isDestroyOnDismiss(true)
                .isViewMode(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asCustom(
                    ChallengeFailedDialog(
                        context = context,
                        retryCallback = retryCallback,
                        backClick = backClick
                    )
                )
                .show()
        }
    }
}
