/*
 * Receives an upload result: path and url, or a failure message.
 */
package com.sylanix.library.new_version.async

interface IAudioUploaderCallback {
    fun onUploadSuccess(filePath: String, url: String)

    fun onUploadFailed(failedMessage: String)
}
