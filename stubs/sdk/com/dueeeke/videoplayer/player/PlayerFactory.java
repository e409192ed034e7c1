/*
 * Stand-in for DKPlayer (com.dueeeke.videoplayer 3.2.x, not served by any registry): only the
 * members the app calls. The factory makes the media3 ExoPlayer that plays the video.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

public abstract class PlayerFactory {

    public abstract ExoPlayer createPlayer(Context context);
}
