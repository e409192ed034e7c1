/*
 * Supplies the pieces AbsNotificationChannel asks for in a media-playback notification: a builder,
 * a tap intent, a channel id and name, and a notification id. The builder takes its channel id
 * from createNotificationChannelId, so on Android O and later the channel is registered each time
 * a builder is created. The notification carries one pause action, a stop intent for the cancel
 * button, and the optional session token that links MediaStyle to a media session.
 */
package com.garrora.audio.mediasession

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.sylanix.fm.R
import com.garrora.audio.notification.AbsNotificationChannel

class AudioNotificationProvider(
    private val sessionToken: MediaSessionCompat.Token? = null,
) : AbsNotificationChannel() {

    override fun createNotificationBuilder(context: Context): NotificationCompat.Builder {
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, createNotificationChannelId(context))
                .setContentIntent(getNotificationPendingIntent(context))
                .setSmallIcon(R.mipmap.fm_notification_icon)
                .setContentTitle("ABC Reading")
        notificationBuilder.apply {
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setColor(ContextCompat.getColor(context, R.color.purple_200))
            addAction(
                NotificationCompat.Action(
                    R.mipmap.fm_op_pause,
                    "pause",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        context,
                        PlaybackStateCompat.ACTION_PAUSE
                    )
                )
            )
            setStyle(
                MediaStyle()
                    .setMediaSession(sessionToken)
                    .setShowActionsInCompactView(0)
                    .setCancelButtonIntent(
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            context,
                            PlaybackStateCompat.ACTION_STOP
                        )
                    )
            )
        }
        return notificationBuilder
    }


    override fun getNotificationPendingIntent(context: Context): PendingIntent {
        val uri = Uri.Builder()
            .scheme("com.garrora.abctimelibrary")
            .authority("fm")
            .path("/fm/audio/v6")
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Uses request code 0 with FLAG_IMMUTABLE, so a tap opens whichever activity handles this
        // deep-link URI.
        return PendingIntent.getActivity(
            context,
            0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun createNotificationChannelId(context: Context): String {
        val id = "abc.fm.service"
        // Notification channels exist only from API 26. On older versions the id is still
        // returned, and NotificationCompat.Builder ignores it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                id, getChannelName(), NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lightColor = Color.BLUE
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            (getNotificationManager(context)
                ?: return id).createNotificationChannel(channel)
        }
        return id
    }

    override fun getChannelName(): String {
        return "abc.fm.service.foreground-service"
    }

    override fun getNotificationId(): Int {
        return 11
    }

}
