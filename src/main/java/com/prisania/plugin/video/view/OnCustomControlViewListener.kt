/*
 * Callbacks reporting control bar visibility and periodic playback position.
 */
package com.prisania.plugin.video.view

interface OnCustomControlViewListener {
    fun onControlVisibilityChanged(visible: Boolean)
    fun onUpdatePlayPosition(position: Long)
}
