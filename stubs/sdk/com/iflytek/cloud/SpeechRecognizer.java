// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechRecognizer), cloud dictation. There is no
// recognition service here. A session hears what the child says (Microphone):
//  - something said (before the listening or within vad_bos ms of its start): speech begins, and
//    when stopListening() is called (or after the child's talk and the vad_eos pause) the session
//    ends with one final result whose words are those said (Microphone.hear), in MSC's JSON form;
//  - nothing said: stopListening() ends it with an empty result, or after vad_bos ms the session
//    fails with MSC's "no speech" error 10118.
// Audio: with audio_source -1 the bytes given to writeAudio are the audio, otherwise silence of
// the session's length; it is saved to asr_audio_path (as WAV when audio_format is wav).
// Callbacks arrive on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garrora.microphone.Microphone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    public static final int ERROR_NO_SPEECH = 10118;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private static SpeechRecognizer recognizer;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private RecognizerListener listener;
    private boolean listening;
    private long startedAt;
    private int sessionSerial;

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        SpeechRecognizer created = recognizer;
        if (initListener != null) {
            int code = SpeechUtility.getUtility() != null ? 0 : ERROR_COMPONENT_NOT_INSTALLED;
            created.main.post(() -> initListener.onInit(code));
        }
        return created;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (key != null) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return params.get(key);
    }

    public synchronized int startListening(RecognizerListener listener) {
        if (listening) {
            endSession(false);
        }
        this.listener = listener;
        listening = true;
        startedAt = System.currentTimeMillis();
        written.reset();
        int session = ++sessionSerial;
        main.post(() -> {
            if (!isSession(session)) return;
            listener.onBeginOfSpeech();
            listener.onVolumeChanged(0, new byte[0]);
        });
        if (!Microphone.said().isEmpty()) {
            endAfterTalk(session);
        } else {
            main.postDelayed(() -> {
                if (!isSession(session)) return;
                if (!Microphone.said().isEmpty()) {
                    endAfterTalk(session);
                    return;
                }
                synchronized (this) {
                    listening = false;
                }
                listener.onError(new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦"));
            }, intParam("vad_bos", 5000));
        }
        return 0;
    }

    /** The child talks for MILLIS_A_WORD a word, then pauses for vad_eos: the session ends. */
    private void endAfterTalk(int session) {
        long talk = (long) Microphone.MILLIS_A_WORD * Microphone.words(Microphone.said()).size() + intParam("vad_eos", 2000);
        main.postDelayed(() -> {
            if (isSession(session)) stopListening();
        }, talk);
    }

    public synchronized void writeAudio(byte[] buffer, int offset, int length) {
        if (listening && buffer != null && length > 0) {
            written.write(buffer, offset, Math.min(length, buffer.length - offset));
        }
    }

    public void stopListening() {
        endSession(true);
    }

    public void cancel() {
        endSession(false);
    }

    public synchronized boolean isListening() {
        return listening;
    }

    public int updateLexicon(String lexiconName, String lexiconContent, LexiconListener lexiconListener) {
        if (lexiconListener != null) {
            main.post(() -> lexiconListener.onLexiconUpdated(lexiconName, null));
        }
        return 0;
    }

    public boolean destroy() {
        endSession(false);
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }

    private synchronized boolean isSession(int session) {
        return listening && session == sessionSerial;
    }

    private void endSession(boolean deliver) {
        RecognizerListener l;
        byte[] audio;
        String audioPath;
        boolean wav;
        synchronized (this) {
            if (!listening) {
                return;
            }
            listening = false;
            sessionSerial++;
            l = listener;
            audio = "-1".equals(params.get("audio_source"))
                    ? written.toByteArray()
                    : StandInAudio.silence(System.currentTimeMillis() - startedAt);
            audioPath = params.get("asr_audio_path");
            wav = !"pcm".equalsIgnoreCase(params.get("audio_format"));
        }
        StandInAudio.write(audioPath, audio, wav);
        if (!deliver || l == null) {
            return;
        }
        String result = resultJson(Microphone.hear());
        main.post(() -> {
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(result), true);
        });
    }

    private int intParam(String key, int defaultValue) {
        try {
            String v = getParameter(key);
            return v == null ? defaultValue : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** MSC's dictation JSON: {"sn":1,"ls":true,"ws":[{"bg":0,"cw":[{"w":"word","sc":0}]}...]}. */
    static String resultJson(String text) {
        try {
            JSONObject result = new JSONObject();
            result.put("sn", 1);
            result.put("ls", true);
            result.put("bg", 0);
            result.put("ed", 0);
            JSONArray ws = new JSONArray();
            if (text != null && !text.trim().isEmpty()) {
                // English dictation hands each word after the first with its leading space.
                for (String word : text.trim().split("\\s+")) {
                    JSONObject cw = new JSONObject();
                    cw.put("w", ws.length() == 0 ? word : " " + word);
                    cw.put("sc", 0);
                    JSONObject slot = new JSONObject();
                    slot.put("bg", 0);
                    slot.put("cw", new JSONArray().put(cw));
                    ws.put(slot);
                }
            }
            result.put("ws", ws);
            return result.toString();
        } catch (JSONException e) {
            return "{\"sn\":1,\"ls\":true,\"ws\":[]}";
        }
    }
}
