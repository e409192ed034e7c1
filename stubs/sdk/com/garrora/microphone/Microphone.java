/*
 * Stand-in for the child at the microphone (no SDK; no served package recognises speech): what the
 * child says next. The start's step say:<text>, Unity's side example and tests put it here. Every
 * speech stand-in that listens (TAL assessment, Tencent SOE, iFlytek dictation, Tencent real-time
 * ASR) takes it when its listening ends: recognisers answer with its words, evaluators score each
 * word of their reference text against it. The host's microphone (Robolectric's AudioRecord source)
 * and SOE's recorder pick up a voice while the child says it (about 400 ms a word), else silence.
 */
package com.garrora.microphone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Microphone {

    /** How long the child takes to say one word. */
    public static final int MILLIS_A_WORD = 400;
    private static final int SAMPLE_RATE = 16000;

    private static String said = "";
    private static long voiceLeft;

    private Microphone() {
    }

    /** The child says this into the microphone, for the next listening; null or empty: nothing. */
    public static synchronized void say(String text) {
        said = text == null ? "" : text.trim();
        voiceLeft = (long) words(said).size() * MILLIS_A_WORD * SAMPLE_RATE / 1000;
    }

    /** What the child has said so far for the listening now, without taking it. */
    public static synchronized String said() {
        return said;
    }

    /** A listening ends: what the child said ("" for nothing); the next listening hears only what is said again. */
    public static synchronized String hear() {
        String text = said;
        said = "";
        voiceLeft = 0;
        return text;
    }

    /** The next 16 kHz 16-bit mono samples the microphone picks up: the voice while the child talks, then silence. */
    public static synchronized void pick(short[] data, int offset, int size) {
        for (int i = offset; i < offset + size; i++) {
            data[i] = voiceLeft > 0 ? (short) ((voiceLeft-- / 8) % 2 == 0 ? 6000 : -6000) : 0;
        }
    }

    /** The words of a text, split at spaces, without the punctuation around them. */
    public static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        for (String part : (text == null ? "" : text).trim().split("\\s+")) {
            String word = part.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (!word.isEmpty()) {
                out.add(word);
            }
        }
        return out;
    }

    /**
     * How well each word of the reference was said, 0 to 100: the reference is aligned with the
     * words said in order (their longest common run); a word said as written scores 100, a word
     * said as another word in its place at most 40 (by how many letters they share), a word not
     * said 0. Words said that the reference lacks score nothing.
     */
    public static int[] scores(List<String> reference, String text) {
        List<String> heard = words(text);
        int n = reference.size(), m = heard.size();
        int[][] common = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                common[i][j] = same(reference.get(i), heard.get(j)) ? common[i + 1][j + 1] + 1
                        : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        int[] out = new int[n];
        int i = 0, j = 0;
        while (i < n) {
            if (j < m && same(reference.get(i), heard.get(j))) {
                out[i++] = 100;
                j++;
            } else if (j < m && common[i + 1][j + 1] == common[i][j]) {
                out[i] = (int) Math.round(40 * likeness(reference.get(i), heard.get(j)));
                i++;
                j++;
            } else if (j >= m || common[i + 1][j] >= common[i][j + 1]) {
                out[i++] = 0;
            } else {
                j++;
            }
        }
        return out;
    }

    private static boolean same(String a, String b) {
        return a.equalsIgnoreCase(b);
    }

    /** 1 minus the edit distance over the longer word's length. */
    private static double likeness(String a, String b) {
        a = a.toLowerCase(Locale.ROOT);
        b = b.toLowerCase(Locale.ROOT);
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) row[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return 1 - (double) row[b.length()] / Math.max(1, Math.max(a.length(), b.length()));
    }
}
