/*
 * Builds the AAIClient request and recording configuration for a session from an optional
 * STTConfig. createRequest picks the engine model from the language and sets fixed filtering, VAD
 * and word-info options. createConfig turns on silence detection with auto-stop, taking the
 * end-silence threshold from the config.
 */
package com.prisania.abcplugin.stt.tencentstt

import com.prisania.abcplugin.stt.base.STTConfig
import com.tencent.aai.audio.data.PcmAudioDataSource
import com.tencent.aai.model.AudioRecognizeConfiguration
import com.tencent.aai.model.AudioRecognizeRequest

object TencentRecognizeHelper {

    fun createRequest(
        dataSource: PcmAudioDataSource, sttCfg: STTConfig? = null
    ): AudioRecognizeRequest {
        //引擎：语言包含 en 时用英语，否则用中文
        val engineModel = if ((sttCfg?.language ?: "").contains("en")) {
            "16k_en"           //英语
        } else {
            "16k_zh"          //中文
        }

        // 通过 AudioRecognizeRequest.Builder 创建实时语音识别请求。
        return AudioRecognizeRequest.Builder()
            .pcmAudioDataSource(dataSource) // 设置 pcm 音源
            .setEngineModelType(engineModel)
            .setFilterDirty(1) // 过滤脏话
            .setFilterModal(0) // 不过滤语气词
            .setFilterPunc(0) // 不过滤句末的句号
            .setConvert_num_mode(1)
            .setVadSilenceTime(1000) // 语音断句检测阈值，静音时长，单位 ms
            .setNeedvad(1)
            .setWordInfo(1)
            .build()
    }

    fun createConfig(sttCfg: STTConfig? = null): AudioRecognizeConfiguration {
        // A null config or null intVadEos gives 2000; any other value is passed through unchanged.
        val eos = sttCfg?.intVadEos ?: 2000
        // 通过 AudioRecognizeConfiguration.Builder 调整录音配置。
        return AudioRecognizeConfiguration.Builder()
            .setSilentDetectTimeOut(true) // 开启静音检测
            .setSilentDetectTimeOutAutoStop(true) // 末尾静音自动 stop
            .audioFlowSilenceTimeOut(eos) // 末尾静音最大时间阈值，默认 2000 ms
            .minVolumeCallbackTime(500)
            .isCompress(true)
            .build()
    }
}
