/*
 * Runs real-time speech recognition through an AAIClient. startAudioRecognise fetches credentials
 * for an app id through ConfigUtil and stores them in SttSdkConfigure, then rebuilds the client
 * from those stored values. It then starts recording with a request and a configuration from
 * TencentRecognizeHelper. Two listener objects take the SDK callbacks: slice texts go to the
 * IRecognizeListener as partial SttResults, while the text from onSuccess is held until
 * onStopRecord delivers it as the last result, unless cancelAudioRecognise set isCancel. PCM
 * writes, the file close and the WAV/MP3 conversion all run on one worker thread, in the order
 * they were queued.
 */
package com.prisania.abcplugin.stt.tencentstt

import com.sylanix.businesslib.stt.TencentAudioRecordDataSource as AudioRecordDataSource
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.dalvitix.prisania.network.ConfigUtil
import com.dalvitix.prisania.network.NetworkBuilder
import com.dalvitix.prisania.network.NetworkUtil
import com.prisania.abcplugin.stt.SttSdkConfigure
import com.prisania.abcplugin.stt.base.IRecognizeListener
import com.prisania.abcplugin.stt.base.ISTT
import com.prisania.abcplugin.stt.base.STTConfig
import com.prisania.abcplugin.stt.base.SttResult
import com.prisania.abcplugin.stt.util.SttLogHelper
import com.garrora.sylanix.SylaNixAudioConverter
import com.tencent.aai.AAIClient
import com.tencent.aai.audio.data.PcmAudioDataSource
import com.tencent.aai.audio.utils.WavCache
import com.tencent.aai.auth.AbsCredentialProvider
import com.tencent.aai.auth.LocalCredentialProvider
import com.tencent.aai.config.ClientConfiguration
import com.tencent.aai.exception.ClientException
import com.tencent.aai.exception.ServerException
import com.tencent.aai.listener.AudioRecognizeResultListener
import com.tencent.aai.listener.AudioRecognizeStateListener
import com.tencent.aai.model.AudioRecognizeRequest
import com.tencent.aai.model.AudioRecognizeResult
import java.io.DataOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TencentRealtimeStt(ctx: Context, conf: STTConfig?) : ISTT {
    private var sttCfg: STTConfig? = null
    /**
     * Set by cancelAudioRecognise and reset at each start; onStopRecord reads it to choose between
     * a cancel callback and the final result.
     */
    private var isCancel: Boolean = false
    /**
     * Milliseconds that doWhenTimeOut waits after stopRecognize before it reports a cancel.
     */
    private val stopTimeOut = 10000L
    /**
     * Runs the stop timeout on the main thread; cancelStopTimeOut clears every pending callback on
     * this handler, so anything else posted here would be dropped too.
     */
    private val stopTimeOutHander: Handler = Handler(Looper.getMainLooper())
    private var aaiClient: AAIClient? = null
    private var recognizeListener: IRecognizeListener? = null
    /**
     * Passed to every AAIClient constructor.
     */
    private val projectId = 0
    private var context: Context
    /**
     * The current session's PCM file: opened in onStartRecord, then written to and closed only
     * through executorService.
     */
    private var optStream: DataOutputStream? = null
    private var TAG = "TencentStt"
    /**
     * Text from the last onSuccess; cleared at each start and sent as the final result by
     * onStopRecord.
     */
    private var reconResult: String = ""
    /**
     * Base name shared by the .pcm, .wav and .mp3 files; each session replaces it with
     * tencent_stt_ plus the current time in milliseconds.
     */
    private var fileName = "stt"
    private var fileDir = ""


    /**
     * A single thread keeps the PCM writes, the stream close and the conversion in queue order, so
     * the WAV is built only after the PCM stream has been closed.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()


    /**
     * Created on first use, inside the worker task queued by onFinalResult.
     */
    private val audioConverter: SylaNixAudioConverter by lazy {
        SylaNixAudioConverter()
    }

    init {
        context = ctx
        // Empty when getExternalFilesDir returns null; setCacheDir can replace it.
        fileDir =ctx.getExternalFilesDir("tencentStt")?.absolutePath?:""
        NetworkUtil.setNetworkBuilder(NetworkBuilder().isDebug(true));
        // Builds a client only if SttSdkConfigure already holds an app id and both secrets;
        // otherwise aaiClient stays null until startAudioRecognise stores credentials.
        createAIClient()
    }

    override fun init(ctx: Context, conf: STTConfig?) {
    }

    override fun setCacheDir(dir: String) {
        // A blank path is ignored, so the current directory stays in effect.
        if (!TextUtils.isEmpty(dir)) {
            fileDir = dir
        }
    }

    /**
     * Asynchronous: recording starts only inside the ConfigUtil callback, once credentials are
     * stored and a client exists; every failure path reports onError and returns without
     * recording.
     */
    override fun startAudioRecognise(listener: IRecognizeListener) {
        recognizeListener = listener
        // The SDK parameter takes precedence; the configured AppId is used only when that
        // parameter is missing or empty.
        var appIdTmp = SttSdkConfigure.getSdkParam("TENCENT_APP_ID")
        if (appIdTmp.isNullOrEmpty()) {
            appIdTmp = sttCfg?.AppId //先从 SDK 参数读取，如果没有，再用配置里的 AppId
        }

        ConfigUtil.loadConfigByAppId(appIdTmp ?: "") { response, needUpdate, error ->
            val app_id = appIdTmp
            if (error != null) {
                val errorStr = "load stt config failed, appId = $app_id , error message = ${error.message}"
                recognizeListener?.onError(Exception(errorStr))
                Log.e("TencentStt", errorStr)
                return@loadConfigByAppId
            }
            val credentials = response?.response?.credentials
            if (response == null || response.response == null || credentials == null) {
                recognizeListener?.onError(Exception("获取鉴权信息失败, response = $response"))
                return@loadConfigByAppId
            }
            val secretId = response?.response?.credentials?.tmpSecretId
            val secretKey = response?.response?.credentials?.tmpSecretKey
            val token = response?.response?.credentials?.token
            // When the response marks its credentials as new, they overwrite the stored values and
            // the client is rebuilt from them.
            if (needUpdate) {
                if (secretId.isNullOrEmpty() || secretKey.isNullOrEmpty()) {
                    recognizeListener?.onError(Exception("获取鉴权信息失败, needUpdate = true, but secretId = $secretId, secretKey = $secretKey"))
                    return@loadConfigByAppId
                }
                configSecretIdAndKey(secretId, secretKey, token)
                createAIClient()
            } else {
                // Otherwise the stored secrets are kept, and the response's credentials are stored
                // only when none are present. Afterwards the id, key and token must all be stored,
                // or the session fails.
                var secretIdTmp = SttSdkConfigure.getSdkParam("TENCENT_SECRET_ID")
                var secretKeyTmp = SttSdkConfigure.getSdkParam("TENCENT_SECRET_KEY")
                if (secretIdTmp.isNullOrEmpty() || secretKeyTmp.isNullOrEmpty()) {
                    configSecretIdAndKey(secretId, secretKey, token)
                    createAIClient()
                }
                secretIdTmp = SttSdkConfigure.getSdkParam("TENCENT_SECRET_ID")
                secretKeyTmp = SttSdkConfigure.getSdkParam("TENCENT_SECRET_KEY")
                val tokenTmp = SttSdkConfigure.getSdkParam("TENCENT_TOKEN")
                if (secretIdTmp.isNullOrEmpty() || secretKeyTmp.isNullOrEmpty() || tokenTmp.isNullOrEmpty()) {
                    recognizeListener?.onError(Exception("secretId or secretKey is empty"))
                    return@loadConfigByAppId
                }
            }
            // If no client could be built, the listener gets onError and recording does not
            // start.
            if (aaiClient == null) {
                createAIClient()
            }
            if (aaiClient == null) {
                recognizeListener?.onError(Exception("create AAIClient failed, appId = $app_id"))
                return@loadConfigByAppId
            }
            realStartAudioRecognise()
        }
    }

    override fun configStt(params: STTConfig?) {
        SttLogHelper.logD(TAG, "configStt")
        sttCfg = params
    }

    /**
     * Asks the client to stop and arms the timeout; onStopRecord clears that timeout, and if it
     * never arrives onAudioRecognizeCancel fires after 10 s.
     */
    override fun stopRecognize() {
        SttLogHelper.logD(TAG, "stopRecognize")
        aaiClient?.stopAudioRecognize()
        doWhenTimeOut()

    }

    private fun doWhenTimeOut() {
        // Clearing first means repeated stop calls leave only one pending timeout.
        cancelStopTimeOut()
        stopTimeOutHander.postDelayed({
            SttLogHelper.logD(
                TAG,
                "stopRecognize time out"
            )
            recognizeListener?.onAudioRecognizeCancel()
        }, stopTimeOut)
    }

    private fun cancelStopTimeOut() {
        stopTimeOutHander.removeCallbacksAndMessages(null)
    }

    override fun cancelAudioRecognise() {
        SttLogHelper.logD(TAG, "cancelAudioRecognise")
        // Set before the cancel call so that onStopRecord, when it arrives, reports a cancel
        // instead of a result.
        isCancel = true
        aaiClient?.cancelAudioRecognize()
    }

    override fun release() {
        aaiClient?.release()
        // Later SDK callbacks use safe calls on the listener, so after this they reach no one.
        recognizeListener = null
    }

    /**
     * Recording-lifecycle callbacks: they open, fill and close the PCM file and decide how a
     * session ends.
     */
    private val audioRecognizeStateListener = object : AudioRecognizeStateListener {

        private val ChildTag = "#AudioRecognizeState#"
        private val newTag = TAG + "-$ChildTag"

        override fun onStartRecord(request: AudioRecognizeRequest?) {
            SttLogHelper.logD(newTag, "##onStartRecord")
            recognizeListener?.onAudioRecognizeStart()
            // Uses the fileName set by realStartAudioRecognise just before this session began.
            optStream = WavCache.creatPmcFileByPath(fileDir, getPcmFileName())

        }

        override fun onStopRecord(request: AudioRecognizeRequest?) {
            cancelStopTimeOut()
            SttLogHelper.logD(newTag, "onStopRecord")
            // 录音结束，关闭 pcm 文件
            executorService.execute {
                WavCache.closeDataOutputStream(optStream)
            }
            recognizeListener?.onAudioRecognizeStop()
            // If onSuccess has not arrived in this session, the delivered text is the empty string
            // set at start.
            if (isCancel) {
                recognizeListener?.onAudioRecognizeCancel()
            }else{
                onFinalResult(reconResult)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onVoiceVolume(request: AudioRecognizeRequest?, volume: Int) {
            // 录音音量大小监听事件
            SttLogHelper.logD(newTag, "onVoiceVolume")
        }

        override fun onVoiceDb(db: Float) {
            // 录音音量大小监听事件
            SttLogHelper.logD(newTag, "onVoiceDb" + " param:" + db)
        }

        override fun onNextAudioData(audioDatas: ShortArray?, readBufferLength: Int) {
            // 音频数据监听事件，在本地保存音频数据
            SttLogHelper.logD(newTag, "onNextAudioData" + " param:" + readBufferLength)

            // Queued on the worker thread so each write is ordered before the close from
            // onStopRecord.
            executorService.execute {
                // 按 readBufferLength 的长度把 pcm 数据写入文件
                audioDatas?.let {
                    WavCache.savePcmData(optStream, it, readBufferLength)
                }

            }
        }

        override fun onSilentDetectTimeOut() {
            // 静音检测超时事件
            SttLogHelper.logD(newTag, "onSilentDetectTimeOut ")
        }
    }

    /**
     * Slice texts become partial results at once; onSuccess only stores the full text, and
     * onStopRecord publishes it later.
     */
    private val audioRecognizeResultlistener =
        object : AudioRecognizeResultListener {

            private val ChildTag = "#AudioRecognizeResult#"
            private val newTag = TAG + "-$ChildTag"


            override fun onSliceSuccess(
                request: AudioRecognizeRequest?,
                result: AudioRecognizeResult?,
                seq: Int
            ) {
                // A null result still produces a partial result, with empty text.
                val text = result?.text ?: ""
                onSliceResult(text)
                SttLogHelper.logD(newTag, "onSliceSuccess result:" + result?.text)
            }

            override fun onSegmentSuccess(
                request: AudioRecognizeRequest?,
                result: AudioRecognizeResult?,
                seq: Int
            ) {
                // Segment results are only logged; they are not forwarded to the listener.
                SttLogHelper.logD(newTag, "onSegmentSuccess result:" + result?.text)
            }

            override fun onSuccess(request: AudioRecognizeRequest?, result: String?) {
                reconResult = result ?: ""
                SttLogHelper.logD(newTag, "onSuccess" + " param:" + result)

            }

            override fun onFailure(
                request: AudioRecognizeRequest?, clientException: ClientException?,
                serverException: ServerException?, response: String?
            ) {
                SttLogHelper.logD(newTag, "onFailure" + " clientException:" + clientException?.message)
                SttLogHelper.logD(newTag, "onFailure" + " serverException:" + serverException?.message)
                // Failure details go only to the log; the listener receives a generic exception.
                recognizeListener?.onError(Exception("识别失败"))

            }

        }

    /**
     * Queued behind the PCM close: builds the WAV from the PCM file, converts it to MP3, then
     * sends the last SttResult with both paths. runCatching swallows conversion errors, so the
     * result is still delivered when the files were not produced. The callback runs on the worker
     * thread.
     */
    private fun onFinalResult(result: String) {
        // For example, fileDir /d with fileName tencent_stt_5 gives /d/tencent_stt_5.wav and
        // /d/tencent_stt_5.mp3.
        val audioWav = "$fileDir/${getWavFileName()}"
        val audioMp3 = "$fileDir/${fileName}.mp3"

        executorService.execute {

            runCatching {
                WavCache.makePCMFileToWAVFile(fileDir, getPcmFileName())

                //转换mp3
                audioConverter.wavToMp3(1, 16000, 2, audioWav, audioMp3)
            }

            val sttResult = SttResult()
            sttResult.result = result
            sttResult.isLast = true
            sttResult.audioWav = audioWav
            sttResult.audioMp3 = audioMp3
            SttLogHelper.logD(TAG, "onFinalResult result:" + result + " audio:" + audioWav)

            recognizeListener?.onRecognizeResult(sttResult)
        }
    }

    /**
     * Partial result with no audio paths; it is delivered on the thread that the SDK callback
     * used.
     */
    private fun onSliceResult(result: String) {
        val sttResult = SttResult()
        sttResult.result = result
        sttResult.isLast = false

        recognizeListener?.onRecognizeResult(sttResult)
    }

    private fun getPcmFileName(): String {
        return "$fileName.pcm"
    }

    private fun getWavFileName(): String {
        return "$fileName.wav"
    }

    /**
     * Reads every credential from SttSdkConfigure, so callers store them first through
     * configSecretIdAndKey. A non-numeric app id makes toInt throw. Without a positive app id and
     * both secrets nothing is built, and any existing client is left in place.
     */
    private fun createAIClient() {
        //获取密钥
        val tmpAppId = SttSdkConfigure.getSdkParam("TENCENT_APP_ID")
        val tmpSecretId = SttSdkConfigure.getSdkParam("TENCENT_SECRET_ID")
        val tmpSecretKey = SttSdkConfigure.getSdkParam("TENCENT_SECRET_KEY")
        val tmpToken = SttSdkConfigure.getSdkParam("TENCENT_TOKEN")
        val appId: Int = if (!TextUtils.isEmpty(tmpAppId)) {
            tmpAppId!!.toInt()
        } else 0

        // These are static settings, reapplied on every call.
        ClientConfiguration.setAudioRecognizeConnectTimeout(3000)
        ClientConfiguration.setAudioRecognizeWriteTimeout(5000)

        // 创建 AAIClient
        if (appId > 0 && !tmpSecretId.isNullOrEmpty()
            && !tmpSecretKey.isNullOrEmpty()
        ) {
            // The old client is released before it is replaced.
            aaiClient?.release()
            // A stored token selects the token constructor; without one, the secret key is wrapped
            // in a LocalCredentialProvider.
            aaiClient = if (!tmpToken.isNullOrEmpty()) {
                AAIClient(context, appId, projectId, tmpSecretId, tmpSecretKey, tmpToken)
            } else {
                val credentialProvider: AbsCredentialProvider =
                    LocalCredentialProvider(tmpSecretKey)
                AAIClient(context, appId, projectId, tmpSecretId, credentialProvider)
            }

        }
    }

    private fun realStartAudioRecognise() {
        // Per-session state is reset before the start so that this session's callbacks see a fresh
        // result, file name and cancel flag.
        reconResult = ""
        fileName = "tencent_stt_${System.currentTimeMillis()}"
        isCancel = false
        cancelStopTimeOut()
        // 实时识别的数据源是内部录音机，需要麦克风的录音权限
        val audioRecordDataSource: PcmAudioDataSource =
            AudioRecordDataSource(true, context)
        // 创建实时语音识别请求
        val request = TencentRecognizeHelper.createRequest(audioRecordDataSource, sttCfg)
        // 录音识别配置
        val audioRecognizeConfiguration = TencentRecognizeHelper.createConfig(sttCfg)
        // request：实时录音识别请求
        // audioRecognizeResultlistener：实时录音识别回调
        // audioRecognizeStateListener：实时录音状态回调
        // audioRecognizeConfiguration：录音配置
        aaiClient?.startAudioRecognize(
            request,
            audioRecognizeResultlistener,
            audioRecognizeStateListener,
            audioRecognizeConfiguration
        )
    }

    /**
     * A null argument leaves the stored parameter unchanged; a non-null one, empty included,
     * overwrites it.
     */
    private fun configSecretIdAndKey(secretId: String? = "", secretKey: String? = "", token: String? = "") {
        // 设置密钥信息等信息
        if (secretId != null) {
            SttSdkConfigure.configTencentSecretId(secretId)
        }
        if (secretKey != null) {
            SttSdkConfigure.configTencentSecretKey(secretKey)
        }
        if (token != null) {
            SttSdkConfigure.configTencentToken(token)
        }
    }
}
