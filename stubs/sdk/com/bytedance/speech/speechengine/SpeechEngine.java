// Stand-in for the Volcengine speech engine (com.bytedance.speech.speechengine.SpeechEngine), TTS
// mode: no cloud voice. It "speaks" silently with real timing (about 80 ms a character, at
// tts_speed_ratio) and, when tts_enable_dump is set, writes tts_<reqid>.wav of that length (16-bit
// mono silence at tts_rate) into tts_audio_path. Events: 1403 synthesis begins, 1404 synthesis
// ends (data: reqid), 1401 playback begins, 1407 progress ({"progress":f,"reqid":...}), 1402
// playback ends, 1003 error ({"err_code","err_msg"}).
package com.bytedance.speech.speechengine;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SpeechEngine {
    public interface SpeechListener {
        void onSpeechMessage(int type, byte[] data, int len);
    }

    private final Map<String, Object> options = new HashMap<>();
    private SpeechListener listener;
    private boolean created, inited;
    private volatile Thread worker;
    private volatile boolean paused;

    public void createEngine() {
        created = true;
    }

    /**
     * The context is ignored here.
     */
    public void setContext(Context context) {
    }

    public void setOptionString(String key, String value) {
        options.put(key, value);
    }

    public void setOptionInt(String key, int value) {
        options.put(key, value);
    }

    public void setOptionBoolean(String key, boolean value) {
        options.put(key, value);
    }

    public void setOptionDouble(String key, double value) {
        options.put(key, value);
    }

    /**
     * Succeeds whenever createEngine ran first, with no check of the options set; the real engine
     * builds itself from those options and can fail on a bad setup.
     */
    public int initEngine() {
        if (!created) return -1;
        inited = true;
        return 0;
    }

    /**
     * Always gives this fixed text; the real engine reports its SDK version.
     */
    public String getVersion() {
        return "stand-in";
    }

    public void setListener(SpeechListener listener) {
        this.listener = listener;
    }

    public void destroyEngine() {
        stop();
        created = inited = false;
    }

    /**
     * Only these four codes act here, and every other one returns 0 with no effect, while the real
     * engine handles many more directives.
     */
    public int sendDirective(int directive, String data) {
        switch (directive) {
            case 1000: return start();
            case 1500: paused = true; return 0;
            case 1501: paused = false; return 0;
            case 2001: stop(); return 0;
            default: return 0;
        }
    }

    private void stop() {
        Thread t = worker;
        worker = null;
        if (t != null) t.interrupt();
        paused = false;
    }

    private int start() {
        if (!inited) {
            emit(1003, "{\"err_code\":-1,\"err_msg\":\"engine not initialised\"}");
            return -1;
        }
        String text = str("tts_text");
        if (text.isEmpty()) {
            emit(1003, "{\"err_code\":4001,\"err_msg\":\"empty text\"}");
            return 0;
        }
        double speed = options.get("tts_speed_ratio") instanceof Double ? (Double) options.get("tts_speed_ratio") : 1.0;
        long durationMs = (long) (text.codePointCount(0, text.length()) * 80 / Math.max(0.1, speed));
        String reqId = UUID.randomUUID().toString();
        boolean play = !Boolean.FALSE.equals(options.get("tts_enable_player"));
        boolean dump = Boolean.TRUE.equals(options.get("tts_enable_dump"));
        int rate = options.get("tts_rate") instanceof Integer ? (Integer) options.get("tts_rate") : 24000;
        String dir = str("tts_audio_path");
        Thread t = new Thread(() -> {
            try {
                emit(1403, reqId);
                if (dump && !dir.isEmpty()) writeSilentWav(new File(dir, "tts_" + reqId + ".wav"), rate, durationMs);
                emit(1404, reqId);
                if (!play) return;
                emit(1401, "");
                long played = 0;
                while (played < durationMs) {
                    Thread.sleep(20);
                    if (worker != Thread.currentThread()) return;
                    if (paused) continue;
                    played = Math.min(durationMs, played + 20);
                    emit(1407, "{\"progress\":" + (played / (double) durationMs) + ",\"reqid\":\"" + reqId + "\"}");
                }
                emit(1402, reqId);
            } catch (InterruptedException ignored) {
            } catch (IOException e) {
                emit(1003, "{\"err_code\":-2,\"err_msg\":\"" + e.getMessage() + "\"}");
            } finally {
                if (worker == Thread.currentThread()) worker = null;
            }
        }, "volc-tts");
        worker = t;
        t.start();
        return 0;
    }

    private String str(String key) {
        Object v = options.get(key);
        return v == null ? "" : v.toString();
    }

    private void emit(int type, String data) {
        SpeechListener l = listener;
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        if (l != null) l.onSpeechMessage(type, bytes, bytes.length);
    }

    static void writeSilentWav(File file, int rate, long durationMs) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        int dataLen = (int) (rate * durationMs / 1000) * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataLen));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(rate));
            out.writeInt(Integer.reverseBytes(rate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataLen));
            out.write(new byte[dataLen]);
        }
    }
}
