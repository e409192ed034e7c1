/*
 * Listener through which the book guide page reports a tap on its next button.
 */
package com.garrora.studyflow3.fm

interface BookStartCallbackV3 {
    fun onStartClicked()
}
