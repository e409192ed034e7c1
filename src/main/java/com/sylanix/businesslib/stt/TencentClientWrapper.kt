/*
 * Builds the recognition request and configuration for the Tencent speech SDK from a small set of
 * mutable settings shared by every caller. setParameter changes those settings, and
 * generateRequest and generateConfig read them at build time. A change therefore affects only
 * requests and configurations built after it. configSecretIdAndKey passes credentials on to
 * SttSdkConfigure on its own.
 */
package com.sylanix.businesslib.stt

import com.sylanix.aoplib.aspect.statistics.event.StatisticsError
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.lib_common.utils.LogUtil
import com.prisania.abcplugin.stt.SttSdkConfigure
import com.tencent.aai.model.AudioRecognizeConfiguration
import com.tencent.aai.model.AudioRecognizeRequest

class TencentClientWrapper {
    enum class RECORD_STATUS{PREPARE, RECODING, IDLE}

    companion object{
        private const val TAG = "TencentClientWrapper"

        /**
         * Process-wide mutable settings held in an anonymous object. Defaults are the Chinese 16k
         * model, 1000 ms for vadBos and 2000 ms for vadEos.
         */
        private val commonConfig = object{
            var language = "16k_zh"
            var vadBos = 1000
            var vadEos = 2000
        }

        fun generateRequest(): AudioRecognizeRequest {
            val pcmAudioDataSource = TencentAudioRecordDataSource(true, AppContext.get())
            return AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(pcmAudioDataSource)
                .setEngineModelType("${commonConfig.language}")
                .setFilterDirty(1)  //0 ：默认状态 不过滤脏话 1：过滤脏话
                .setFilterModal(0) //0 ：默认状态 不过滤语气词  1：部分过滤  2：严格过滤
                .setFilterPunc(0) //0 ：默认状态 不过滤句末的句号 1：滤句末的句号
                .setConvert_num_mode(1)       //1：根据场景智能转换为阿拉伯数字；0：全部转为中文数字。
                .setVadSilenceTime(1000)
                .setNeedvad(1)
                .setWordInfo(1)    //是否显示词级别时间戳。0，不显示；1，显示，不包含标点时间戳，2，显示，包含标点时间戳。
                .setNoiseThreshold(0.5f) //设置噪音阈值
                .setCustomizationId(System.currentTimeMillis().toString()) //设置自学习及hotId
                .build()
        }

        fun generateConfig(): AudioRecognizeConfiguration {
            return AudioRecognizeConfiguration.Builder()
                    .setSilentDetectTimeOut(true)
                    .setSilentDetectTimeOutAutoStop(true)
                    .audioFlowSilenceTimeOut(commonConfig.vadEos)
                    .minVolumeCallbackTime(500)
                    .isCompress(true)
                    .build()
        }

        /**
         * Returns true for any known key, even when the number fails to parse. In that case the
         * old value stays, and the error is logged and recorded. Unknown keys return false. For
         * example, "vad_eos" with "abc" returns true and leaves vadEos at 2000.
         */
        fun setParameter(key:String, value:String):Boolean{
            return when(key){
                "language"-> { commonConfig.language = if (value == "en_us") "16k_en" else "16k_zh"
                    true}
                "vad_bos"-> { try {
                    commonConfig.vadBos = value.toInt()
                }catch (e:NumberFormatException){
                    LogUtil.e(e.message)
                    StatisticsError(e).write()
                }
                    true}
                "vad_eos"-> { try {
                    commonConfig.vadEos = value.toInt()
                }catch (e:NumberFormatException){
                    LogUtil.e(e.message)
                    StatisticsError(e).write()
                }
                    true}
                else->{ false }
            }
        }

        /**
         * Null arguments are skipped, so any value configured earlier stays in place.
         */
        fun configSecretIdAndKey(secretId:String?, secretKey:String?, token:String?){
            if(secretId!=null){
                SttSdkConfigure.configTencentSecretId(secretId)
            }
            if(secretKey!=null){
                SttSdkConfigure.configTencentSecretKey(secretKey)
            }
            if(token!=null){
                SttSdkConfigure.configTencentToken(token)
            }
        }
    }
}
