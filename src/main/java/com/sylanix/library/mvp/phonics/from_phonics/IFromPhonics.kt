/*
 * Contract a screen uses to detect a phonics entry and to drive its completion: audio, analytics,
 * returning a result, and cleanup on pause and destroy.
 */
package com.sylanix.library.mvp.phonics.from_phonics

import android.app.Activity
import android.content.Intent

interface IFromPhonics {

    fun isFromPhonics(
        fromPhonicsValue: Int,
        intent: Intent? = null
    ): Boolean

    fun preWords(bookId: String, originIntent: Intent)

    fun playAudio(bookId: String, originIntent: Intent)

    fun next(activity: Activity , bookId: String, originIntent: Intent)

    fun onPause()

    fun onDestroy()
}
