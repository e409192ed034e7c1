package com.garrora.start;

import android.media.AudioTrack;
import android.os.SystemClock;

import java.nio.ByteBuffer;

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
 * (else a player hands over a whole sound at once, ends it, and its position runs on by the clock
 * through a pause). The host's clock moves in steps (a wait's second at once) while the player writes
 * on its own thread when it gets to run: from its first sound the track plays the whole time of the
 * clock, what ran past the end of what was written as soon as more is written, so a sound lasts its
 * length of the clock whatever the steps. Registered in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class HostAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    /** Frames played by the clock since the last flush (ahead of what was written when it ran dry). */
    private long played;
    /** When the head last moved on (clock ms), or -1 while the track does not play. */
    private long since = -1;
    /** Whether sound was written since the last flush: the head moves from the first. */
    private boolean sounding;
    /** Thousandths of a frame played and not yet counted. */
    private long rest;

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
        played = head(); // paused: it goes on from where it was heard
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
        rest = 0;
        sounding = false;
        since = since < 0 ? -1 : SystemClock.elapsedRealtime();
    }

    @Override
    @Implementation
    protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
        return wrote(super.native_write_byte(audioData, offsetInBytes, room(sizeInBytes, isBlocking), format, isBlocking));
    }

    @Override
    @Implementation
    protected int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes,
            int format, boolean blocking) {
        return wrote(super.native_write_native_bytes(audioData, positionInBytes, room(sizeInBytes, blocking), format, blocking));
    }

    /** The first sound written since the last flush starts the head. */
    private int wrote(int taken) {
        if (!sounding && taken > 0) {
            sounding = true;
            since = since < 0 ? -1 : SystemClock.elapsedRealtime();
        }
        return taken;
    }

    /** How many of these bytes the buffer takes: all for a blocking write, else what it has room for. */
    private int room(int sizeInBytes, boolean blocking) {
        int frame = track.getFormat().getFrameSizeInBytes();
        head();
        if (blocking || frame <= 0) {
            return sizeInBytes;
        }
        long free = track.getBufferSizeInFrames() - (written() - played);
        return (int) Math.max(0, Math.min(sizeInBytes, free * frame));
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) head();
    }

    private long written() {
        return super.getPlaybackHeadPosition();
    }

    /** Moves the head on by the clock: the whole time since it last moved, once the track has had sound. */
    private long head() {
        long now = SystemClock.elapsedRealtime();
        if (since >= 0) {
            if (sounding) {
                long thousandths = (now - since) * track.getSampleRate() + rest;
                played += thousandths / 1000;
                rest = thousandths % 1000;
            }
            since = now;
        }
        // Ran dry: the head waits at the end of what was written until more comes.
        return Math.min(played, written());
    }
}
