/*
 * Passes each call straight to the INotificationChannel it is given, so the id, the first
 * notification and later updates all come from the same channel object.
 */
package com.garrora.audio.notification

import android.app.Notification
import android.content.Context

class AudioNotificationManager(private val notificationChannel: INotificationChannel) :
    IAudioNotificationManager {

    override fun getNotificationId(): Int {
        return notificationChannel.getNotificationId()
    }

    override fun updateNotification(
        context: Context,
        title: String,
        content: String
    ) {
        notificationChannel.updateNotification(context, title, content)
    }

    override fun getNotification(context: Context): Notification {
        return notificationChannel.createNotification(context)
    }
}
