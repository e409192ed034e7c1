/*
 * Mutable evaluation settings for IDPEval.configEval, with every field nullable and starting at
 * zero.
 */
package com.sylanix.businesslib.eval.api

class EvalConfig {
    var connectTimeout: Int? = 0
    var vadVolume: Int? = 0
    var vadInterval: Int? = 0
    var scoreCoeff: Float? = 0f
}
