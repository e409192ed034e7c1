package com.garrora.audio.mediasession.medianotification

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession

/**
 * The playback service's media notification: media3's notification (title, artwork and the
 * session's play, pause and skip buttons) on the FM channel, under the id the service gives.
 */
@UnstableApi
class AudioMediaNotificationProvider(
    context: Context,
    notificationIdProvider: NotificationIdProvider,
    channelId: String,
    channelNameResourceId: Int
) : DefaultMediaNotificationProvider(
    context,
    { session -> notificationIdProvider.getNotificationId(session) },
    channelId,
    channelNameResourceId
) {

    interface NotificationIdProvider {
        fun getNotificationId(mediaSession: MediaSession): Int
    }
}
