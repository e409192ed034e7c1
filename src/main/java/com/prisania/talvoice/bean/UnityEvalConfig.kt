/*
 * Holds an engine type and optional nested settings, where every field is nullable and starts as
 * null.
 */
package com.prisania.talvoice.bean

class UnityEvalConfig {

    var engineType : Int? = null
    var tecentEvalConfigData: TecentEvalConfigDataDTO? = null

    class TecentEvalConfigDataDTO {
        var vadInterval: Int? = null
        var vadVolume: Int? = null
        var connectTimeout: Int? = null
        var score_coeff: Float? = null
    }
}
