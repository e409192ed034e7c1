// Stand-in for Tencent Cloud ASR (com.tencent.aai.audio.utils.WavCache): saves recorded PCM
// samples to a file and turns a .pcm file into a .wav (16 kHz, 16-bit mono) beside it.
package com.tencent.aai.audio.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WavCache {

    private static final int SAMPLE_RATE = 16000;

    /** Creates dirPath/fileName (replacing an old one) and opens it; null if that fails. */
    public static DataOutputStream creatPmcFileByPath(String dirPath, String fileName) {
        if (dirPath == null || fileName == null) {
            return null;
        }
        File dir = new File(dirPath);
        dir.mkdirs();
        try {
            return new DataOutputStream(new BufferedOutputStream(new FileOutputStream(new File(dir, fileName))));
        } catch (IOException e) {
            return null;
        }
    }

    /** Appends length samples, little-endian. */
    public static void savePcmData(DataOutputStream out, short[] data, int length) {
        if (out == null || data == null) {
            return;
        }
        try {
            int n = Math.min(length, data.length);
            for (int i = 0; i < n; i++) {
                out.write(data[i] & 0xFF);
                out.write((data[i] >> 8) & 0xFF);
            }
        } catch (IOException ignored) {
        }
    }

    public static void closeDataOutputStream(DataOutputStream out) {
        if (out == null) {
            return;
        }
        try {
            out.flush();
            out.close();
        } catch (IOException ignored) {
        }
    }

    /** Writes dirPath/<name>.wav from dirPath/<name>.pcm; the .pcm file stays. */
    public static void makePCMFileToWAVFile(String dirPath, String pcmFileName) throws IOException {
        File pcm = new File(dirPath, pcmFileName);
        String base = pcmFileName.endsWith(".pcm") ? pcmFileName.substring(0, pcmFileName.length() - 4) : pcmFileName;
        File wav = new File(dirPath, base + ".wav");
        long dataLength = pcm.length();
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new BufferedOutputStream(new FileOutputStream(wav))) {
            out.write(header((int) dataLength));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static byte[] header(int dataLength) {
        byte[] h = new byte[44];
        ascii(h, 0, "RIFF");
        int32(h, 4, 36 + dataLength);
        ascii(h, 8, "WAVE");
        ascii(h, 12, "fmt ");
        int32(h, 16, 16);
        int16(h, 20, 1);
        int16(h, 22, 1);
        int32(h, 24, SAMPLE_RATE);
        int32(h, 28, SAMPLE_RATE * 2);
        int16(h, 32, 2);
        int16(h, 34, 16);
        ascii(h, 36, "data");
        int32(h, 40, dataLength);
        return h;
    }

    private static void ascii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void int32(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) b[at + i] = (byte) (v >> (8 * i));
    }

    private static void int16(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
