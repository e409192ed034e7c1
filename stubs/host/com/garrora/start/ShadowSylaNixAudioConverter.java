package com.garrora.start;

import com.garrora.sylanix.SylaNixAudioConverter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part for the app's native audio library (libabc_time_converter, LAME), which isn't in
 * the tree and can't load on this JVM: Robolectric (robolectric.properties: instrumentedPackages,
 * shadows) routes SylaNixAudioConverter's native methods here, where jump3r, LAME ported to Java,
 * does the conversion. Inputs with a RIFF header are read as WAV, others as raw 16-bit PCM of the
 * given channels and sample rate. 0 means done, as the library answers.
 */
@Implements(SylaNixAudioConverter.class)
public class ShadowSylaNixAudioConverter {

    @Implementation
    protected int wavToMp3(int channel, int sampleRate, int quality, String input, String output) {
        List<String> args = new ArrayList<>(Arrays.asList("--silent", "-q", String.valueOf(Math.max(0, Math.min(9, quality)))));
        if (!isWav(input)) {
            args.addAll(Arrays.asList("-r", "-s", String.valueOf(sampleRate / 1000f), "--bitwidth", "16",
                    "--signed", "--little-endian", "-m", channel == 1 ? "m" : "j"));
        } else if (channel == 1) {
            args.addAll(Arrays.asList("-m", "m"));
        }
        args.add(input);
        args.add(output);
        return run(args, input, output);
    }

    @Implementation
    protected int mp3ToWav(int channel, int sampleRate, int quality, String input, String output) {
        return run(new ArrayList<>(Arrays.asList("--silent", "--decode", input, output)), input, output);
    }

    private static int run(List<String> args, String input, String output) {
        if (input == null || !new File(input).isFile()) {
            return -1;
        }
        try {
            int rc = new de.sciss.jump3r.Main().run(args.toArray(new String[0]));
            return rc == 0 && new File(output).length() > 0 ? 0 : (rc == 0 ? -2 : rc);
        } catch (Exception e) {
            System.err.println("audio converter: " + args + " failed: " + e);
            return -3;
        }
    }

    private static boolean isWav(String path) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            return in.read(head) == 4 && new String(head, java.nio.charset.StandardCharsets.US_ASCII).equals("RIFF");
        } catch (IOException e) {
            return false;
        }
    }
}
