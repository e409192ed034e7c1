// Stand-in for Tencent Cloud ASR (com.tencent.aai.AAIClient), real-time speech recognition. There
// is no recognition service here. A session reads the request's PcmAudioDataSource on a worker
// thread (onNextAudioData gets every buffer, onVoiceDb/onVoiceVolume the level, silence detection
// follows the configuration) until it is stopped; it then reports what the child said
// (Microphone.hear) as the one segment and the final result; nothing said: no segment and an
// empty final result.
// cancelAudioRecognize ends a session without a result. Results and recording-state callbacks
// arrive on the main thread; onNextAudioData arrives on the worker thread.
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.garrora.microphone.Microphone;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.Arrays;
import java.util.UUID;

public class AAIClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final int appId;
    private final int projectId;
    private final String secretId;
    private Session session;
    private boolean released;

    /**
     * secretKey and token are dropped in this stub, unlike the Tencent Cloud SDK, which uses them
     * to sign its recognition requests; no request is ever signed or sent here.
     */
    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey, String token) {
        this.appId = appId;
        this.projectId = projectId;
        this.secretId = secretId;
    }

    public AAIClient(Context context, int appId, int projectId, String secretId, String secretKey) {
        this(context, appId, projectId, secretId, secretKey, null);
    }

    /**
     * The credential provider is ignored in this stub, unlike the Tencent Cloud SDK, which gets
     * its signing credentials from it; the call is the same as passing no secret key or token.
     */
    public AAIClient(Context context, int appId, int projectId, String secretId, AbsCredentialProvider provider) {
        this(context, appId, projectId, secretId, (String) null, null);
    }

    public synchronized void startAudioRecognize(AudioRecognizeRequest request,
                                                 AudioRecognizeResultListener resultListener,
                                                 AudioRecognizeStateListener stateListener,
                                                 AudioRecognizeConfiguration configuration) {
        if (released) {
            fail(request, resultListener, new ClientException(-1, "client released"));
            return;
        }
        if (session != null) {
            session.cancelled = true;
        }
        session = new Session(request, resultListener, stateListener,
                configuration != null ? configuration : new AudioRecognizeConfiguration.Builder().build());
        Thread thread = new Thread(session, "AAIClient-session");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized boolean stopAudioRecognize() {
        if (session == null) {
            return false;
        }
        session.stopped = true;
        return true;
    }

    public synchronized boolean cancelAudioRecognize() {
        if (session == null) {
            return false;
        }
        session.cancelled = true;
        session = null;
        return true;
    }

    public synchronized void release() {
        cancelAudioRecognize();
        released = true;
    }

    private void fail(AudioRecognizeRequest request, AudioRecognizeResultListener listener, ClientException e) {
        if (listener != null) {
            main.post(() -> listener.onFailure(request, e, null, e.getMessage()));
        }
    }

    private final class Session implements Runnable {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener resultListener;
        final AudioRecognizeStateListener stateListener;
        final AudioRecognizeConfiguration config;
        volatile boolean stopped;
        volatile boolean cancelled;

        Session(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration config) {
            this.request = request;
            this.resultListener = resultListener;
            this.stateListener = stateListener;
            this.config = config;
        }

        @Override
        public void run() {
            PcmAudioDataSource source = request == null ? null : request.getPcmAudioDataSource();
            if (source == null) {
                fail(request, resultListener, new ClientException(-1, "no audio data source"));
                return;
            }
            try {
                source.start();
            } catch (Throwable e) {
                fail(request, resultListener, new ClientException(-2, "audio source failed to start: " + e.getMessage()));
                return;
            }
            post(() -> {
                if (stateListener != null) stateListener.onStartRecord(request);
            });
            short[] buffer = new short[Math.max(1, source.maxLengthOnceRead())];
            long now = SystemClock.uptimeMillis();
            long lastVoice = now;
            long lastVolume = 0;
            while (!stopped && !cancelled) {
                int n;
                try {
                    n = source.read(buffer, buffer.length);
                } catch (Throwable e) {
                    n = -1;
                }
                now = SystemClock.uptimeMillis();
                if (n > 0) {
                    short[] chunk = Arrays.copyOf(buffer, n);
                    if (stateListener != null) {
                        stateListener.onNextAudioData(chunk, n);
                    }
                    float db = decibels(chunk);
                    if (db > 45f) {
                        lastVoice = now;
                    }
                    if (now - lastVolume >= config.getMinVolumeCallbackTime()) {
                        lastVolume = now;
                        post(() -> {
                            if (stateListener != null) {
                                stateListener.onVoiceDb(db);
                                stateListener.onVoiceVolume(request, (int) db);
                            }
                        });
                    }
                } else {
                    SystemClock.sleep(20);
                }
                if (config.isSilentDetectTimeOut() && now - lastVoice > config.getAudioFlowSilenceTimeOut()) {
                    lastVoice = now;
                    post(() -> {
                        if (stateListener != null && !cancelled) stateListener.onSilentDetectTimeOut();
                    });
                    if (config.isSilentDetectTimeOutAutoStop()) {
                        break;
                    }
                }
            }
            try {
                source.stop();
            } catch (Throwable ignored) {
            }
            boolean deliver = !cancelled;
            String text = deliver ? Microphone.hear() : "";
            String voiceId = UUID.randomUUID().toString();
            // The final result comes before the end of the recording, which the app's real-time
            // STT (abcplugin TencentRealtimeStt) waits for to send the text with its audio files.
            post(() -> {
                if (deliver && resultListener != null) {
                    if (!text.isEmpty()) {
                        resultListener.onSegmentSuccess(request, new AudioRecognizeResult(text, 0, voiceId), 0);
                    }
                    resultListener.onSuccess(request, text);
                }
                if (stateListener != null) stateListener.onStopRecord(request);
            });
            synchronized (AAIClient.this) {
                if (session == this) {
                    session = null;
                }
            }
        }

        private void post(Runnable r) {
            main.post(r);
        }
    }

    /** Sound level of the samples in dB (0 for silence, about 90 for full scale). */
    static float decibels(short[] samples) {
        if (samples.length == 0) {
            return 0f;
        }
        double sum = 0;
        for (short s : samples) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples.length);
        return rms < 1 ? 0f : (float) (20 * Math.log10(rms));
    }
}
