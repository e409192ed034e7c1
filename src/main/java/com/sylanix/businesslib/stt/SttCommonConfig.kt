/*
 * Optional string settings. STTManager.configSTT sends only the non-null ones to the engine.
 */
package com.sylanix.businesslib.stt

data class SttCommonConfig(
    var speechTimeout: String? = null,
    var vadEos: String? = null,
    var vadBos: String? = null,
    var language: String? = null,
    var accent: String? = null,
    var dot: String? = null,
    var sampleRate: String? = null
)
