/*
 * Builds a media-style notification each time the session service asks for one. createNotification
 * first creates the channel on Android O and later if it is missing. It then reads the title and
 * artist from the player's current metadata and adds three transport buttons through the session's
 * action factory. The play/pause button is chosen from playWhenReady at build time, so it only
 * flips when a new notification is built. The id comes from the injected NotificationIdProvider,
 * and custom commands are reported as not handled.
 */
package com.garrora.audio.mediasession.medianotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper
import com.google.common.collect.ImmutableList

/**
 * The playback service's media notification: the playing book's title and author with the
 * session's previous, play or pause and next buttons, on the FM channel, under the id the service
 * gives.
 */
@UnstableApi
class AudioMediaNotificationProvider(
    private val context: Context,
    private val notificationIdProvider: NotificationIdProvider,
    private val channelId: String,
    private val channelNameResourceId: Int
) : MediaNotification.Provider {

    /**
     * Supplies, per session, the id that the returned MediaNotification carries.
     */
    interface NotificationIdProvider {
        fun getNotificationId(mediaSession: MediaSession): Int
    }

    /**
     * Uses the platform play icon until setSmallIcon runs. The value is read on each build, so a
     * change shows from the next notification.
     */
    @DrawableRes
    private var smallIconResourceId: Int = android.R.drawable.ic_media_play

    /**
     * Takes effect on the next createNotification call. A notification already built keeps its old
     * icon.
     */
    fun setSmallIcon(@DrawableRes smallIconResourceId: Int) {
        this.smallIconResourceId = smallIconResourceId
    }

    override fun createNotification(
        mediaSession: MediaSession,
        customLayout: ImmutableList<CommandButton>,
        actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback
    ): MediaNotification {
        // Notification channels exist only from API 26, and older versions ignore the builder's
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when this id does not exist yet, so later calls skip
            // creating it.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, context.getString(channelNameResourceId),
                        NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        val player = mediaSession.player
        val metadata = player.mediaMetadata
        // Each button pairs an icon and title with a player command, and the session's action
        // factory turns them into an action.
        fun action(@DrawableRes icon: Int, title: String, command: Int) = actionFactory.createMediaAction(
            mediaSession, IconCompat.createWithResource(context, icon), title, command
        )
        // setOnlyAlertOnce keeps repeated builds silent after the first post. The compact view
        // indices 0, 1 and 2 follow the order of the addAction calls: previous, play or pause,
        // next.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIconResourceId)
            .setContentTitle(metadata.title)
            .setContentText(metadata.artist)
            .setContentIntent(mediaSession.sessionActivity)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(action(android.R.drawable.ic_media_previous, "Previous", Player.COMMAND_SEEK_TO_PREVIOUS))
            .addAction(
                if (player.playWhenReady) {
                    // playWhenReady chooses the button, not actual playback, so a player that is
                    // buffering with play requested shows Pause.
                    action(android.R.drawable.ic_media_pause, "Pause", Player.COMMAND_PLAY_PAUSE)
                } else {
                    action(android.R.drawable.ic_media_play, "Play", Player.COMMAND_PLAY_PAUSE)
                }
            )
            .addAction(action(android.R.drawable.ic_media_next, "Next", Player.COMMAND_SEEK_TO_NEXT))
            .setStyle(MediaStyleNotificationHelper.MediaStyle(mediaSession).setShowActionsInCompactView(0, 1, 2))
        // The provider is asked on every build, so it alone decides whether successive
        // notifications share one id.
        return MediaNotification(notificationIdProvider.getNotificationId(mediaSession), builder.build())
    }

    /**
     * Returns false, which reports every custom command as not handled here.
     */
    override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle): Boolean = false
}
