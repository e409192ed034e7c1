package com.garrora.start;

import com.garrora.microphone.Microphone;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * The host's microphone: Robolectric's AudioRecord reads what the child says ({@link Microphone}: a
 * voice while the child talks, else silence), delivered in real time (16 kHz 16-bit: 32 bytes a ms).
 */
public final class HostMicrophone implements ShadowAudioRecord.AudioRecordSource {

    /** Every AudioRecord of this process reads the microphone from now on. */
    public static void install() {
        ShadowAudioRecord.setSource(new HostMicrophone());
    }

    @Override
    public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
        Microphone.pick(data, offset, size);
        pace(size * 2);
        return size;
    }

    @Override
    public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        short[] samples = new short[size / 2];
        Microphone.pick(samples, 0, samples.length);
        for (int i = 0; i < samples.length; i++) {
            data[offset + 2 * i] = (byte) samples[i];
            data[offset + 2 * i + 1] = (byte) (samples[i] >> 8);
        }
        pace(size);
        return size;
    }

    private static void pace(int bytes) {
        try {
            Thread.sleep(Math.max(1, bytes / 32));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
