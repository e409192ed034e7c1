/*
 * A callback with one method, which receives a single translations string on each call.
 */
package com.garrora.ai.tutor.data

interface OnTranslateCallback {
    fun onTranslate(translations:String)
}
