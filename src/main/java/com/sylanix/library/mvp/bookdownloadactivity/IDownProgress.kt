/*
 * Callback contract for reporting download progress as a Float.
 */
package com.sylanix.library.mvp.bookdownloadactivity

interface IDownProgress{
    fun setProgress(progress: Float)
}
