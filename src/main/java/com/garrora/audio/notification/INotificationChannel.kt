/*
 * Contract for one notification channel: its notification id, registering the channel, building
 * and posting notifications, and reaching the system NotificationManager. AbsNotificationChannel
 * implements every member.
 */
package com.garrora.audio.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

interface INotificationChannel {

    fun getNotificationId(): Int

    fun getNotificationPendingIntent(context: Context): PendingIntent

    fun createNotificationChannelId(context: Context): String

    fun getChannelName(): String

    fun createNotificationBuilder(context: Context): NotificationCompat.Builder

    fun createNotification(context: Context): Notification

    /**
     * The return type is nullable, so callers reach the manager through safe calls.
     */
    fun getNotificationManager(context: Context): NotificationManager?

    fun updateNotification(context: Context, title: String, content: String)
}
