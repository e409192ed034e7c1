/*
 * Wraps a single nullable id, which is null when omitted.
 */
package com.sylanix.unity.message.stt

data class SttInput(
    var id :String?=null
){
}
