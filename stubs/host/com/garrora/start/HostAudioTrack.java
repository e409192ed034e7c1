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
 * flush. As a device's track, a write that does not block takes only what its buffer has room for
 * (else a player hands over the whole sound at once, ends its stream and stops the track, and its
 * position then runs on by the clock through a pause). The host's clock moves in steps (a wait's
 * second at once): time it skipped while the track had run dry is played as soon as more is
 * written, so a sound lasts its length of the clock whatever the steps. Registered in
 * robolectric.properties.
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
    protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
        return super.native_write_byte(audioData, offsetInBytes, room(sizeInBytes, isBlocking), format, isBlocking);
    }

    @Override
    @Implementation
    protected int native_write_native_bytes(java.nio.ByteBuffer audioData, int positionInBytes, int sizeInBytes,
            int format, boolean blocking) {
        return super.native_write_native_bytes(audioData, positionInBytes, room(sizeInBytes, blocking), format, blocking);
    }

    /** How many of these bytes the buffer takes: all for a blocking write, else what it has room for. */
    private int room(int sizeInBytes, boolean blocking) {
        int frame = track.getFormat().getFrameSizeInBytes();
        if (blocking || frame <= 0) {
            return sizeInBytes;
        }
        long free = track.getBufferSizeInFrames() - (super.getPlaybackHeadPosition() - head());
        return (int) Math.max(0, Math.min(sizeInBytes, free * frame));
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
        // Ran dry: the head waits at the end of what was written until more comes.
        return Math.min(byClock, written);
    }
}
