/*
 * Builds the media-style notification for audio playback and posts updates to it.
 * createNotificationBuilder calls createNotificationChannelId, which registers the "abc.fm"
 * channel on Android O and later and returns its id. The builder then gets a view intent for a
 * custom-scheme URI as its content intent, a small icon, a default title and a MediaStyle.
 * createNotification builds that builder unchanged. updateNotification builds a fresh one with the
 * given title and text and posts it under id 10 through the cached NotificationManager, so it
 * replaces any notification already shown with that id.
 */
package com.garrora.audio.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.sylanix.fm.R

abstract class AbsNotificationChannel : INotificationChannel {

    override fun getNotificationPendingIntent(context: Context): PendingIntent {
        val uri = Uri.Builder().scheme("com.garrora.abctimelibrary")
            .authority("fm").path("/fm/audio")
            .build()
        // Request code 0 and an equal intent give back the same PendingIntent on every call, and
        // FLAG_IMMUTABLE keeps other apps from filling in the intent.
        return PendingIntent.getActivity(
            context, 0,
            Intent(Intent.ACTION_VIEW, uri),
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun createNotificationChannelId(context: Context): String {

        // Notification channels exist only from API 26; on older devices the id is still returned
        // and NotificationCompat ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "abc.fm",
                getChannelName(),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // This runs each time a builder is created. Registering an id that already exists does
            // not change the importance the channel was first given.
            getNotificationManager(context)?.createNotificationChannel(notificationChannel)
        }
        // This must equal the id passed to NotificationChannel above, or notifications would
        // target a channel that was never created.
        return "abc.fm"
    }

    override fun getChannelName(): String {
        return "abc.fm.foreground-service"
    }

    override fun createNotificationBuilder(context: Context): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            context,
            createNotificationChannelId(context)
        )
            .setContentIntent(getNotificationPendingIntent(context))
            .setSmallIcon(R.mipmap.fm_notification_icon)
            .setContentTitle("ABC Reading")
            .setStyle(MediaStyle())
    }

    override fun createNotification(context: Context): Notification {
        return createNotificationBuilder(context).build()
    }

    override fun getNotificationId(): Int {
        return 10
    }

    private var notificationManager: NotificationManager? = null
    override fun getNotificationManager(context: Context): NotificationManager? {
        // The service is looked up from the first context passed in and cached, so contexts passed
        // in later calls are not used.
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    /**
     * The builder is rebuilt from scratch, so the given title replaces "ABC Reading". The
     * empty-string defaults from IAudioNotificationManager therefore post a blank title and text.
     */
    override fun updateNotification(context: Context, title: String, content: String) {
        getNotificationManager(context)?.notify(
            getNotificationId(),
            createNotificationBuilder(context)
                .setContentTitle(title)
                .setContentText(content).build()
        )
    }


}
