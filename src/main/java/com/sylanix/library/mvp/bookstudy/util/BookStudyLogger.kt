/*
 * Writes messages at error level under one fixed tag, and only in debug builds.
 */
package com.sylanix.library.mvp.bookstudy.util

import android.util.Log

import com.sylanix.businesslib.BuildConfig

object BookStudyLogger {

    fun log(msg: String) {
        if (BuildConfig.DEBUG) {
            Log.e("BookStudyLogger", "--BookStudyLogger--$msg")
        }
    }
}
