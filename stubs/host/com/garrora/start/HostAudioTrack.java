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
 * through a pause). The host's clock moves in steps (a wait's second at once) and the player writes
 * once a step: the time of a step that began with sound in the track is all played, what ran past
 * the end of the buffer as soon as more is written, so a sound lasts its length of the clock
 * whatever the steps; a step that began with nothing to play is silence. Registered in
 * robolectric.properties.
 */
@Implements(AudioTrack.class)
public class HostAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    /** Frames played by the clock since the last flush (ahead of what was written when it ran dry in a step). */
    private long played;
    /** When the head last moved on (clock ms), or -1 while the track does not play. */
    private long since = -1;
    /** Whether the track had sound to play when its head last moved on. */
    private boolean sounding;
    /** Thousandths of a frame played and not yet counted. */
    private long rest;

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (since < 0) {
            since = SystemClock.elapsedRealtime();
            sounding = played < written();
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
        int taken = super.native_write_byte(audioData, offsetInBytes, room(sizeInBytes, isBlocking), format, isBlocking);
        sounding = played < written();
        return taken;
    }

    @Override
    @Implementation
    protected int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes,
            int format, boolean blocking) {
        int taken = super.native_write_native_bytes(audioData, positionInBytes, room(sizeInBytes, blocking), format, blocking);
        sounding = played < written();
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

    /** Moves the head on by the clock: the whole time since it last moved if the track had sound then, else none. */
    private long head() {
        long now = SystemClock.elapsedRealtime();
        if (since >= 0) {
            if (sounding) {
                long thousandths = (now - since) * track.getSampleRate() + rest;
                played += thousandths / 1000;
                rest = thousandths % 1000;
            }
            since = now;
            sounding = played < written();
        }
        // Ran dry: the head waits at the end of what was written until more comes.
        return Math.min(played, written());
    }
}
