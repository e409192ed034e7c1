/*
 * Stand-in for the TAL speech-evaluation SDK (com.garrora.speech), which is not served by any
 * Maven repository. Only the members the app calls are here.
 */
package com.garrora.speech.client;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrora.microphone.Microphone;
import com.garrora.speech.Interface.TalEvaluatorListener;
import com.garrora.speech.Interface.TalInitLocalCallback;
import com.garrora.speech.asr.TalSpeechLog;
import com.garrora.speech.entity.TalEvalParams;
import com.garrora.speech.entity.TalLanguageType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Evaluation client. There is no scoring engine here: a session records the request (the JSON
 * assess content: text, core_type, rank), records the microphone (or collects the PCM the app feeds in custom mode), writes
 * it as a wav file to the session's saveFilePath and, when the session stops, answers with a
 * result computed from what the child said (Microphone) against the request's text: each word
 * scored on the rank (Microphone.scores), total_score their mean, integrity the share of words
 * said as written, in the layout of the core type (en.snt.score: data.words; en.pred.score:
 * data.sentences[].words). Nothing said scores 0. Volume updates are computed from the fed audio.
 * Callbacks are posted to the main thread.
 */
public class TalAssessClient {
    private static final String TAG = "TalAssessClient";
    private static final TalAssessClient INSTANCE = new TalAssessClient();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private boolean mEngineReady;
    private TalEvaluatorListener mListener;
    private TalEvalParams mParams;
    private String mContent;
    private volatile boolean mSessionOpen;
    private Thread mRecorder;
    private int mSession;
    private final ByteArrayOutputStream mPcm = new ByteArrayOutputStream();

    public static TalAssessClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void createLocalEngine(String cfgPath, TalLanguageType languageType, TalInitLocalCallback callback) {
        if (!TalAuthClient.getInstance().isAuthorised()) {
            mHandler.post(() -> {
                if (callback != null) callback.onFail(4002, "not authorised");
            });
            return;
        }
        mEngineReady = true;
        TalSpeechLog.i(TAG, "createLocalEngine " + cfgPath + " " + languageType);
        mHandler.post(() -> {
            if (callback != null) callback.onSuccess();
        });
    }

    public void setAssessListener(TalEvaluatorListener listener) {
        mListener = listener;
    }

    public boolean assessSetParam(TalEvalParams params) {
        if (params == null || TextUtils.isEmpty(params.saveFilePath)) {
            return false;
        }
        mParams = params;
        return true;
    }

    public String getSavePath() {
        return mParams == null ? null : mParams.saveFilePath;
    }

    /** Starts a session that records from the microphone (16 kHz mono PCM) until it stops. */
    public void assessStartListening(String content) {
        openSession(content);
        int size = Math.max(AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        final int session = mSession;
        mRecorder = new Thread(() -> {
            byte[] buf = new byte[3200];
            record.startRecording();
            long start = System.currentTimeMillis(), total = 0;
            try {
                while (mSessionOpen && session == mSession) {
                    int n = record.read(buf, 0, buf.length);
                    if (n <= 0) break;
                    assessDecodeWithCustom(buf, n);
                    // The microphone gives 32 bytes a millisecond; a source that answers at once waits for real time.
                    total += n;
                    long ahead = total / 32 - (System.currentTimeMillis() - start);
                    if (ahead > 0) Thread.sleep(ahead);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                record.stop();
                record.release();
            }
        }, "tal-assess-record");
        mRecorder.start();
    }

    private void joinRecorder() {
        Thread t = mRecorder;
        mRecorder = null;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts a session whose audio the app feeds through assessDecodeWithCustom. */
    public void assessStartWithCustom(String content) {
        openSession(content);
    }

    public void assessDecodeWithCustom(byte[] data, int length) {
        if (!mSessionOpen || data == null || length <= 0) {
            return;
        }
        int len = Math.min(length, data.length);
        mPcm.write(data, 0, len);
        int volume = volumeOf(data, len);
        post(() -> mListener.onVolumeUpdate(volume));
    }

    public void assessStopListening() {
        if (!mSessionOpen) {
            return;
        }
        mSessionOpen = false;
        joinRecorder();
        final String content = mContent;
        final byte[] pcm = mPcm.toByteArray();
        final String path = getSavePath();
        final String said = Microphone.hear();
        post(() -> mListener.onStopListening());
        try {
            writeWav(path, pcm);
            final String partial = buildResult(content, 1001, pcm, said);
            final String result = buildResult(content, 1000, pcm, said);
            post(() -> mListener.onAssessPartialResults(partial));
            post(() -> mListener.onAssessResults(result));
        } catch (IOException | JSONException e) {
            TalSpeechLog.e(TAG, "assess failed", e);
            post(() -> mListener.onAssessError(5001, e.getMessage()));
        }
    }

    public void assessCancel() {
        mSessionOpen = false;
        joinRecorder();
        mPcm.reset();
    }

    public void assessRelease() {
        assessCancel();
        mEngineReady = false;
    }

    private void openSession(String content) {
        if (!mEngineReady) {
            throw new IllegalStateException("local engine not created");
        }
        mContent = content;
        mPcm.reset();
        mSessionOpen = true;
        final int session = ++mSession;
        post(() -> mListener.onAssessInitialLocalEngine());
        // Like the engine's voice activity detection limit: a session still open after
        // vadMaxSec seconds is stopped and scored.
        if (mParams != null && mParams.vadMaxSec > 0) {
            mHandler.postDelayed(() -> {
                if (mSessionOpen && session == mSession) {
                    assessStopListening();
                }
            }, (long) (mParams.vadMaxSec * 1000));
        }
    }

    private void post(Runnable r) {
        mHandler.post(() -> {
            if (mListener != null) r.run();
        });
    }

    /** 0..100 from the RMS of 16-bit little-endian PCM. */
    private static int volumeOf(byte[] data, int len) {
        long sum = 0;
        int n = 0;
        for (int i = 0; i + 1 < len; i += 2) {
            short s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            sum += (long) s * s;
            n++;
        }
        if (n == 0) return 0;
        double rms = Math.sqrt(sum / (double) n);
        return (int) Math.min(100, rms * 100 / 32768 * 4);
    }

    private String buildResult(String content, int code, byte[] pcm, String said) throws JSONException {
        JSONObject request = TextUtils.isEmpty(content) ? new JSONObject() : new JSONObject(content);
        List<String> text = Microphone.words(request.optString("text"));
        String coreType = request.optString("core_type", "en.snt.score");
        int rank = request.optInt("rank", 100);
        int[] scores = Microphone.scores(text, said);
        JSONArray words = new JSONArray();
        int sum = 0, whole = 0;
        for (int i = 0; i < scores.length; i++) {
            words.put(new JSONObject().put("word", text.get(i)).put("score", scores[i] * rank / 100));
            sum += scores[i] * rank / 100;
            if (scores[i] == 100) whole++;
        }
        JSONObject data = new JSONObject()
                .put("core_type", coreType)
                .put("rank", rank)
                .put("speech_duration", pcm.length / 32)
                .put("total_score", scores.length == 0 ? 0 : Math.round((float) sum / scores.length))
                .put("integrity", scores.length == 0 ? 0 : whole * 100 / scores.length)
                .put("volume", volumeOf(pcm, pcm.length));
        if ("en.pred.score".equals(coreType)) {
            data.put("sentences", new JSONArray().put(new JSONObject().put("index", 0).put("words", words)));
        } else {
            data.put("words", words);
        }
        return new JSONObject()
                .put("code", code)
                .put("msg", "success")
                .put("requestId", UUID.randomUUID().toString())
                .put("data", data)
                .toString();
    }

    /** 16 kHz mono 16-bit wav of the collected audio. */
    private static void writeWav(String path, byte[] pcm) throws IOException {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        int sampleRate = 16000;
        int byteRate = sampleRate * 2;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + pcm.length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, 1);
            writeInt(out, sampleRate);
            writeInt(out, byteRate);
            writeShort(out, 2);
            writeShort(out, 16);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, pcm.length);
            out.write(pcm);
        }
    }

    private static void writeInt(FileOutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShort(FileOutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }
}
