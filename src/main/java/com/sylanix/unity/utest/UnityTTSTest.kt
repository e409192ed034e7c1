/*
 * Builds a debug overlay on top of an activity's content view for trying out speech features by
 * hand. showTTSDebugView inflates the layout, removes any earlier copy, looks up its controls and
 * attaches their click handlers. Two buttons switch between the TTS and STT panels, and the others
 * send text or JSON commands through the ConnectionHelper given to setConnectionHelper. The
 * handlers read that helper only when clicked, so it can be set before or after the overlay is
 * shown. The encode button runs its work in a coroutine that starts on the main thread and moves
 * to the IO pool.
 */
package com.sylanix.unity.utest

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.unity.helper.media.EncodeHelper
import com.sylanix.unity.local.ConnectionHelper
import com.sylanix.unity.message.other.OSSMessage
import com.example.unity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the Activity whose content view receives the overlay; every view field stays null until
 * showTTSDebugView succeeds, which is why each use goes through a safe call.
 */
class UnityTTSTest(private var actv: Activity) {

    private var parent: ViewGroup? = null

    private var btnStartTTs: View? = null
    private var btnSwitchTTS: View? = null
    private var modeTTS: View? = null
    private var modeSTT: View? = null
    private var ttsLog: TextView? = null
    private var ttsFunLay: ViewGroup? = null
    private var sttFunLay: ViewGroup? = null
    private var ttsContent: TextView? = null
    private var uploadBtn: View? = null
    private var encodeBtn: View? = null

    private var isCurrentTTSCN: Boolean = true
    /**
     * True shows the TTS panel and hides the STT panel; refreshTtsOrStt reads it after each mode
     * click.
     */
    private var ttsMode: Boolean = true


    private val job = Job()
    /**
     * Coroutines launched here start on the main thread, and job is the parent of each of them.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)


    fun showTTSDebugView() {
        // Any exception from the lookup, inflation or listener setup is caught and dropped, so a
        // failure leaves the overlay partly built or absent and reports no error.
        runCatching {
            parent = actv.findViewById(android.R.id.content)
            val view = LayoutInflater.from(actv).inflate(R.layout.unity_test_for_ifly, parent, false)

            // The tag marks the overlay so that a later call can find the copy it added before and
            // remove it before adding the new one.
            view.tag = "UNITY_TTS_TEST_VIEW"
            parent?.children?.forEach {
                if (it.tag == "UNITY_TTS_TEST_VIEW") {
                    parent?.removeView(it)
                }
            }

            parent?.addView(view)

            btnStartTTs = view.findViewById(R.id.start_tts_btn)
            btnSwitchTTS = view.findViewById(R.id.switch_language_btn)
            modeTTS = view.findViewById(R.id.btn_tts_mode)
            modeSTT = view.findViewById(R.id.btn_stt_mode)
            ttsLog = view.findViewById(R.id.tts_log_info)
            ttsFunLay = view.findViewById(R.id.unity_tts_test_lay)
            sttFunLay = view.findViewById(R.id.unity_stt_test_lay)
            ttsContent = view.findViewById(R.id.tts_content_tv)
            uploadBtn = view.findViewById(R.id.upload_btn)
            encodeBtn = view.findViewById(R.id.start_encode)

            initClickListener()
        }
    }

    /**
     * connectionHelper and the text field are read at click time, not when the listeners are
     * attached; while connectionHelper is null the send buttons do nothing.
     */
    private fun initClickListener() {
        modeTTS?.onceClick {
            ttsMode = true
            refreshTtsOrStt()
        }

        modeSTT?.onceClick {
            ttsMode = false
            refreshTtsOrStt()
        }



        btnStartTTs?.let {
            it.onceClick {
                connectionHelper?.sendCommand(
                    0,
                    ttsContent?.text?.toString() ?: ""
                )
            }
        }

        btnSwitchTTS?.setOnClickListener {
            // Sends command 2 with a counter prefix followed by the text four times; for example,
            // text "ab" with sequenceId 5 gives "sequenceId:5 abababab" and leaves sequenceId at
            // 6.
            val c = ttsContent?.text?.toString() ?: ""
            val content = buildString {
                append("sequenceId:${sequenceId++} ")
                append(c)
                append(c)
                append(c)
                append(c)
            }
            connectionHelper?.sendCommand(2, content)
        }

        uploadBtn?.let {
            it.onceClick {
                // Serializes a one-element list of OSSMessage to JSON with GsonUtil and sends it
                // as command 64001, using a fixed id, OSS path and local file path.
                val list: MutableList<OSSMessage> = ArrayList()
                val message = OSSMessage()
                message.id = "1"
                message.setOssPath("test1.wav")
                message.setLocalPath("/storage/emulated/0/Android/data/com.garrora.abctimelibrary/files/iflySTT/1714289835441.wav")
                list.add(message)
                val s = GsonUtil.GsonString(list)
                connectionHelper?.sendCommand(64001, s)
            }
        }

        encodeBtn?.let {
            it.onceClick {
                // A new EncodeHelper is made on each click; withContext moves startEncode, given a
                // fixed WAV source and an AAC target path, off the main thread onto the IO pool.
                val helper = EncodeHelper()
                coroutineScope.launch {
                    withContext(Dispatchers.IO) {
                        helper.startEncode(
                            "/storage/emulated/0/Android/data/com.garrora.abctimelibrary/files/iflyTTs/TTS_audio_name_7230.wav",
                            "/storage/emulated/0/Android/data/com.garrora.abctimelibrary/files/iflyTTs/TTS_audio_name_7230.aac"
                        )
                    }
                }
            }
        }
    }

    /**
     * Used and then incremented by the switch button, so successive clicks send 0, 1, 2 and so on.
     */
    var sequenceId = 0

    private var connectionHelper: ConnectionHelper? = null

    fun setConnectionHelper(connectionHelper: ConnectionHelper?) {
        this.connectionHelper = connectionHelper
    }

    /**
     * Exactly one of the two panels is visible; GONE also takes the hidden panel out of the
     * layout.
     */
    private fun refreshTtsOrStt() {
        ttsFunLay?.visibility = if (ttsMode) View.VISIBLE else View.GONE
        sttFunLay?.visibility = if (ttsMode) View.GONE else View.VISIBLE
    }
}
