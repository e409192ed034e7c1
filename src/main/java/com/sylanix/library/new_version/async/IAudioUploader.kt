/*
 * Uploads the file at a path, reporting through a callback.
 */
package com.sylanix.library.new_version.async

interface IAudioUploader{

    fun uploadAudioFile(filePath: String, callback: IAudioUploaderCallback)

}
