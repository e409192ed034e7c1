// Stand-in for Tencent SOE oral evaluation (com.tencent.cloud.soe.TAIOralController). There is no
// evaluation service here: the built-in recorder picks up the microphone (Microphone.pick: a
// voice while the child talks, else silence; 16 kHz frames every 40 ms, given to onAudioData)
// until the session is stopped, or until VAD stops it when the config asks for that. The result
// is computed from what the child said (Microphone.hear) against ref_text: each word's
// PronAccuracy is its Microphone.scores score, PronFluency that over 100, MatchTag 0 when said as
// written, else 2; the sentence's PronAccuracy and PronFluency are the words' means, PronCompletion
// the share said as written (free speech, without ref_text: the words said, each as written). It
// arrives as SOE's JSON in onFinish, followed by onStopRecord; a cancelled session only reports
// onStopRecord. Callbacks arrive on the main thread, onAudioData on the worker thread.
package com.tencent.cloud.soe;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.garrora.microphone.Microphone;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.TAIConfig;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class TAIOralController {

    private static final int FRAME_SAMPLES = 640;
    private static final long FRAME_MILLIS = 40;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TAIConfig config;
    private Session session;

    public TAIOralController(TAIConfig config) {
        this.config = config;
    }

    public synchronized void startOralEvaluation(TAIListener listener, OralEvaluationStateListener stateListener) {
        if (session != null) {
            session.cancelled = true;
        }
        session = new Session(listener, stateListener);
        Thread thread = new Thread(session, "TAIOral-session");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stopOralEvaluation() {
        if (session != null) {
            session.stopped = true;
        }
    }

    public synchronized void cancelOralEvaluation() {
        if (session != null) {
            session.cancelled = true;
        }
    }

    public synchronized void release() {
        if (session != null) {
            session.released = true;
            session.cancelled = true;
            session = null;
        }
    }

    private final class Session implements Runnable {
        final TAIListener listener;
        final OralEvaluationStateListener stateListener;
        final OralEvaluationRequest request;
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile boolean released;

        Session(TAIListener listener, OralEvaluationStateListener stateListener) {
            this.listener = listener;
            this.stateListener = stateListener;
            this.request = new OralEvaluationRequest(UUID.randomUUID().toString(), config.apiParams);
        }

        @Override
        public void run() {
            post(() -> {
                if (stateListener != null) stateListener.onStartRecord(request);
            });
            long silentSince = SystemClock.uptimeMillis();
            while (!stopped && !cancelled) {
                SystemClock.sleep(FRAME_MILLIS);
                short[] frame = new short[FRAME_SAMPLES];
                Microphone.pick(frame, 0, frame.length);
                if (stateListener != null && !released) {
                    stateListener.onAudioData(frame, frame.length);
                }
                post(() -> {
                    // The volume is always reported as 0 dB in this stub. The SDK reports the
                    // level of the recorded audio.
                    if (listener != null) listener.onVolumeDb(0f);
                });
                // In this stub VAD fires every vadInterval ms of recording, whatever the
                // microphone picks up, because silentSince is reset only here. The SDK's VAD fires
                // after that much silence.
                if (config.enableVAD && config.vadInterval > 0
                        && SystemClock.uptimeMillis() - silentSince >= config.vadInterval) {
                    silentSince = SystemClock.uptimeMillis();
                    post(() -> {
                        if (listener != null) listener.onVad();
                    });
                    if (config.stopOnVadDetected) {
                        break;
                    }
                }
            }
            boolean deliver = !cancelled;
            String result = deliver ? resultJson(Microphone.hear()) : null;
            post(() -> {
                if (deliver && listener != null) listener.onFinish(result);
                if (stateListener != null) stateListener.onStopRecord(request);
            });
        }

        private void post(Runnable r) {
            main.post(() -> {
                if (!released) r.run();
            });
        }

        private String resultJson(String said) {
            Object ref = config.apiParams.get("ref_text");
            List<String> reference = Microphone.words(ref == null ? "" : ref.toString());
            if (reference.isEmpty()) {
                reference = Microphone.words(said);
            }
            int[] scores = Microphone.scores(reference, said);
            try {
                JSONArray wordArray = new JSONArray();
                int matched = 0;
                double accuracySum = 0;
                double fluencySum = 0;
                for (int i = 0; i < scores.length; i++) {
                    String word = reference.get(i);
                    boolean read = scores[i] == 100;
                    double accuracy = scores[i];
                    double fluency = scores[i] / 100.0;
                    if (read) matched++;
                    accuracySum += accuracy;
                    fluencySum += fluency;
                    JSONObject w = new JSONObject();
                    w.put("Word", word);
                    w.put("PronAccuracy", accuracy);
                    w.put("PronFluency", fluency);
                    w.put("MatchTag", read ? 0 : 2);
                    // Word timings are fixed at 0 and PhoneInfos is left empty in this stub. The
                    // service gives each word's time span and phonemes.
                    w.put("MemBeginTime", 0);
                    w.put("MemEndTime", 0);
                    w.put("PhoneInfos", new JSONArray());
                    wordArray.put(w);
                }
                int n = reference.size();
                double accuracy = n == 0 ? 0 : accuracySum / n;
                double fluency = n == 0 ? 0 : fluencySum / n;
                double completion = n == 0 ? 0 : (double) matched / n;
                JSONObject result = new JSONObject();
                result.put("PronAccuracy", accuracy);
                result.put("PronFluency", fluency);
                result.put("PronCompletion", completion);
                result.put("SuggestedScore", accuracy * completion * (2 - completion));
                result.put("Words", wordArray);
                result.put("SessionId", request.sessionId);
                result.put("SentenceInfoSet", new JSONArray());
                JSONObject root = new JSONObject();
                root.put("code", 0);
                root.put("message", "");
                root.put("voice_id", request.sessionId);
                root.put("final", 1);
                root.put("result", result);
                return root.toString();
            } catch (JSONException e) {
                return "{\"code\":0,\"message\":\"\",\"final\":1}";
            }
        }
    }
}
