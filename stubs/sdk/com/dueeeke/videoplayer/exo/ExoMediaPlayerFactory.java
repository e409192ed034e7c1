/*
 * Stand-in for DKPlayer's ExoPlayer factory (com.dueeeke.videoplayer, not served): makes a
 * media3 ExoPlayer.
 */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public ExoPlayer createPlayer(Context context) {
        return new ExoPlayer.Builder(context).build();
    }
}
