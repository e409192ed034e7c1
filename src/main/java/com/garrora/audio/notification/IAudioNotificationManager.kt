/*
 * Notification contract for audio playback; updateNotification defaults the title and content to
 * empty strings when callers leave them out.
 */
package com.garrora.audio.notification

import android.app.Notification
import android.content.Context

interface IAudioNotificationManager {
    fun getNotificationId(): Int

    fun getNotification(context: Context): Notification

    fun updateNotification(context: Context, title: String = "", content: String = "")
}
