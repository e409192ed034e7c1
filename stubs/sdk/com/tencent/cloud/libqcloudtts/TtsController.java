// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts.TtsController): no cloud voice.
// synthesize() answers on a worker thread with WAV audio (16 kHz mono 16-bit silence) as long as
// the text takes to speak (about 80 ms a character at speed 0, faster or slower with the voice
// speed -2..6), after the connect timeout's worth of checks: missing credentials give error 1001,
// empty text error 1002, a cancelled request nothing.
package com.tencent.cloud.libqcloudtts;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TtsController {
    private static TtsController instance;
    private TtsResultListener listener;
    private String secretId, secretKey, voiceLanguage;
    private float voiceSpeed;
    private volatile int generation;
    private ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qcloud-tts");
        t.setDaemon(true);
        return t;
    });

    public static synchronized TtsController getInstance() {
        if (instance == null) instance = new TtsController();
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) instance.worker.shutdownNow();
        instance = null;
    }

    /**
     * The context and mode are ignored in this stub, so OFFLINE and MIX behave like ONLINE. The
     * SDK uses the mode to choose its synthesis engine.
     */
    public void init(Context context, TtsMode mode, TtsResultListener listener) {
        this.listener = listener;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * The token is dropped here, so temporary credentials have no effect. Only secretId and
     * secretKey are checked.
     */
    public void setToken(String token) {
    }

    public void setOnlineProjectId(long projectId) {
    }

    public void setOnlineVoiceSpeed(float speed) {
        this.voiceSpeed = speed;
    }

    public void setOnlineVoiceVolume(float volume) {
    }

    /**
     * Voice type, volume and codec are ignored in this stub. Every request gives the same 16-bit
     * PCM WAV silence, whereas the SDK sends these settings to the service.
     */
    public void setOnlineVoiceType(int voiceType) {
    }

    public void setOnlineVoiceLanguage(int language) {
        this.voiceLanguage = String.valueOf(language);
    }

    public void setOnlineCodec(String codec) {
    }

    /**
     * Both timeouts are ignored here because the stub makes no network call, so no request ever
     * times out.
     */
    public void setConnectTimeout(int timeoutMs) {
    }

    public void setReadTimeout(int timeoutMs) {
    }

    public void cancel() {
        generation++;
    }

    public void synthesize(String text, String utteranceId) {
        final int gen = generation;
        final TtsResultListener l = listener;
        worker.execute(() -> {
            if (gen != generation || l == null) return;
            if (secretId == null || secretId.isEmpty() || secretKey == null || secretKey.isEmpty()) {
                l.onError(new TtsError(1001, "secretId or secretKey not set", null), utteranceId, text);
                return;
            }
            if (text == null || text.trim().isEmpty()) {
                l.onError(new TtsError(1002, "empty text", null), utteranceId, text);
                return;
            }
            long ms = (long) (text.codePointCount(0, text.length()) * 80 / speedFactor());
            byte[] wav = silentWav(16000, ms);
            String requestId = UUID.randomUUID().toString();
            String resp = "{\"RequestId\":\"" + requestId + "\",\"DurationMs\":" + ms + "}";
            l.onSynthesizeData(wav, utteranceId, text, 0, requestId, resp);
        });
    }

    private double speedFactor() {
        // -2 is 0.6x, 0 is 1x, each step up 0.2x more
        return Math.max(0.2, 1.0 + voiceSpeed * 0.2);
    }

    static byte[] silentWav(int rate, long ms) {
        int dataLen = (int) (rate * ms / 1000) * 2;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(44 + dataLen);
        try (DataOutputStream out = new DataOutputStream(bytes)) {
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
