// Stand-in for SingSound evaluation (com.xs.SingEngine): no scoring service. The result is built
// from the request's reference text and the audio: the audio (16-bit PCM, a WAV header skipped) is
// cut into one equal slice per word of refText, and a word scores by how loud its slice is
// (RMS 0 → 0, RMS ≥ 3000 → 100); overall and pron are the mean, integrity the share of words that
// were heard (score ≥ 30). start() records from the microphone into the wav path until stop().
// A missing or empty audio file ends with code 60010, a request without refText with 60011.
package com.xs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.constraint.CoreProvideTypeEnum;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.UUID;

public class SingEngine extends BaseSingEngine {
    private ResultListener listener;
    private JSONObject initCfg, startCfg;
    private String wavPath;
    private volatile boolean recording;
    private Thread recorder;

    private SingEngine() {
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setServerType(CoreProvideTypeEnum type) {
    }

    /**
     * Empty in this stub, as are the two VAD time setters below, so no silence detection runs and
     * onFrontVadTimeOut and onBackVadTimeOut are never called. The SingSound engine uses these
     * settings to end a recording on silence.
     */
    public void setOpenVad(boolean open, String resource) {
    }

    public void setFrontVadTime(long ms) {
    }

    public void setBackVadTime(long ms) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws Exception {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject cfg) {
        this.initCfg = cfg;
    }

    public void newEngine() {
        if (listener != null) listener.onReady();
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws Exception {
        return new JSONObject().put("userId", userId).put("request", request);
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    public void setWavPath(String path) {
        this.wavPath = path;
    }

    /** Scores an existing recording. */
    public void startWithPCM(String path) {
        if (listener != null) listener.onBegin();
        evaluate(path);
    }

    /** Records from the microphone into the wav path until stop(), then scores it. */
    @SuppressLint("MissingPermission")
    public void start() {
        final String path = wavPath;
        final int rate = 16000;
        int size = Math.max(AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            end(60012, "recorder unavailable");
            return;
        }
        recording = true;
        if (listener != null) listener.onBegin();
        recorder = new Thread(() -> {
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(new byte[44]);
                byte[] buf = new byte[3200];
                record.startRecording();
                long total = 0;
                while (recording) {
                    int n = record.read(buf, 0, buf.length);
                    if (n <= 0) break;
                    out.write(buf, 0, n);
                    total += n;
                    if (listener != null) {
                        listener.onRecordingBuffer(buf, n);
                        listener.onUpdateVolume(Math.min(100, (int) (rms(buf, 0, n) / 30)));
                    }
                }
                out.flush();
                writeWavHeader(path, rate, total);
            } catch (IOException e) {
                end(60010, e.getMessage());
                return;
            } finally {
                record.stop();
                record.release();
            }
            if (listener != null) listener.onRecordStop();
            evaluate(path);
        }, "sing-engine-record");
        recorder.start();
    }

    public void stop() {
        recording = false;
    }

    private void evaluate(String path) {
        try {
            JSONObject request = startCfg == null ? null : startCfg.optJSONObject("request");
            String refText = request == null ? "" : request.optString("refText", "");
            if (refText.trim().isEmpty()) {
                end(60011, "refText missing");
                return;
            }
            File file = path == null ? null : new File(path);
            if (file == null || !file.isFile() || file.length() <= 44) {
                end(60010, "audio missing: " + path);
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            int offset = bytes.length > 12 && new String(bytes, 0, 4).equals("RIFF") ? 44 : 0;
            String[] words = refText.trim().split("\\s+");
            int slice = Math.max(2, ((bytes.length - offset) / words.length) & ~1);
            JSONArray details = new JSONArray();
            int sum = 0, heard = 0;
            for (int i = 0; i < words.length; i++) {
                int from = offset + i * slice;
                int to = i == words.length - 1 ? bytes.length : Math.min(bytes.length, from + slice);
                int score = (int) Math.min(100, Math.round(rms(bytes, from, Math.max(0, to - from)) * 100 / 3000));
                sum += score;
                if (score >= 30) heard++;
                details.put(new JSONObject().put("word", words[i].replaceAll("[^\\p{L}\\p{N}']", "")).put("score", score));
            }
            int mean = sum / words.length;
            JSONObject result = new JSONObject()
                    .put("overall", mean).put("pron", mean)
                    .put("integrity", heard * 100 / words.length)
                    .put("details", details);
            JSONObject answer = new JSONObject()
                    .put("applicationId", initCfg == null ? "" : initCfg.optString("appKey"))
                    .put("tokenId", UUID.randomUUID().toString())
                    .put("audioUrl", path)
                    .put("recordId", UUID.randomUUID().toString())
                    .put("refText", refText)
                    .put("coreType", request.optString("coreType"))
                    .put("result", result);
            if (listener != null) listener.onResult(answer);
            end(0, "");
        } catch (Exception e) {
            end(60013, String.valueOf(e.getMessage()));
        }
    }

    private void end(int code, String msg) {
        if (listener != null) listener.onEnd(code, msg);
    }

    private static double rms(byte[] pcm, int from, int len) {
        int samples = len / 2;
        if (samples == 0) return 0;
        ByteBuffer b = ByteBuffer.wrap(pcm, from, samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        double sq = 0;
        for (int i = 0; i < samples; i++) {
            short s = b.getShort();
            sq += (double) s * s;
        }
        return Math.sqrt(sq / samples);
    }

    private static void writeWavHeader(String path, int rate, long dataLen) throws IOException {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt((int) (36 + dataLen)).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt((int) dataLen);
        try (RandomAccessFile f = new RandomAccessFile(path, "rw")) {
            f.write(h.array());
        }
    }
}
