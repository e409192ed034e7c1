package com.garrora.start;

import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The host's sound output: as on a device, a track plays what it was given at its sample rate, by
 * the clock. Robolectric's track counts every frame written as played at once, so a player
 * (ExoPlayer, FM's pages) ran through 20 s of sound in a moment: its page ended at once, its
 * position and the next book came early. Here the playback head moves with the clock while the
 * track plays (never past what was written), stops on pause and stop, and starts again from 0 on
 * flush. Registered in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class HostAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    /** Frames played up to the last pause (or underrun). */
    private long played;
    /** When the track began to play (clock ms), or -1 while it does not. */
    private long since = -1;

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (since < 0) {
            since = SystemClock.elapsedRealtime();
        }
    }

    @Implementation
    protected void native_pause() {
        played = head();
        since = -1;
    }

    @Implementation
    protected void native_stop() {
        native_pause();
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        played = 0;
        since = since < 0 ? -1 : SystemClock.elapsedRealtime();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) head();
    }

    private long head() {
        long written = super.getPlaybackHeadPosition();
        long now = SystemClock.elapsedRealtime();
        long byClock = played + (since < 0 ? 0 : (now - since) * track.getSampleRate() / 1000);
        if (byClock > written) {
            // Ran dry: the head waits at the end of what was written, as a device's does.
            played = written;
            since = since < 0 ? -1 : now;
            return written;
        }
        return byClock;
    }
}
