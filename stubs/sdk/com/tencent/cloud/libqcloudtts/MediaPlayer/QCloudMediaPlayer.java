// Stand-in for Tencent Cloud TTS's player (com.tencent.cloud.libqcloudtts.MediaPlayer.QCloudMediaPlayer):
// plays the queued WAV pieces silently, each for as long as its audio lasts (read from the WAV
// header), in order. Events: onTTSPlayStart when playback starts, onTTSPlayNext(text, id) when a
// piece has played, onTTSPlayWait when the queue runs dry; StopPlay halts playback, ResumePlay
// goes on with what was queued, and audio queued after StopPlay starts afresh (the old pieces go).
// The queue holds 4 pieces (getAudioAvailableQueueSize: the free places).
package com.tencent.cloud.libqcloudtts.MediaPlayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

public class QCloudMediaPlayer {
    private static final int CAPACITY = 4;

    private final QCloudPlayerCallback callback;
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private Thread thread;
    private boolean paused, started;

    public QCloudMediaPlayer(QCloudPlayerCallback callback) {
        this.callback = callback;
    }

    public synchronized int enqueue(byte[] data, String text, String utteranceId) {
        if (paused) {
            queue.clear();
            paused = false;
            started = false;
        }
        if (queue.size() >= CAPACITY) return -1;
        queue.add(new Object[]{data, text, utteranceId});
        notifyAll();
        if (thread == null) {
            thread = new Thread(this::play, "qcloud-player");
            thread.setDaemon(true);
            thread.start();
        }
        return 0;
    }

    public synchronized int getAudioAvailableQueueSize() {
        return CAPACITY - queue.size();
    }

    public synchronized void StopPlay() {
        if (!paused) {
            paused = true;
            callback.onTTSPlayPause();
        }
    }

    public synchronized void ResumePlay() {
        if (paused) {
            paused = false;
            notifyAll();
            callback.onTTSPlayResume();
        }
    }

    private void play() {
        try {
            while (true) {
                Object[] piece;
                synchronized (this) {
                    while (queue.isEmpty() || paused) wait();
                    piece = queue.peek();
                    if (!started) {
                        started = true;
                        callback.onTTSPlayStart();
                    }
                }
                long left = durationMs((byte[]) piece[0]);
                boolean dropped = false;
                while (left > 0 && !dropped) {
                    Thread.sleep(Math.min(20, left));
                    synchronized (this) {
                        if (!paused) left -= 20;
                        dropped = queue.peek() != piece;
                    }
                }
                boolean empty;
                synchronized (this) {
                    if (dropped || queue.peek() != piece) continue;
                    queue.poll();
                    empty = queue.isEmpty();
                }
                callback.onTTSPlayNext((String) piece[1], (String) piece[2]);
                if (empty) {
                    synchronized (this) {
                        started = !queue.isEmpty();
                    }
                    callback.onTTSPlayWait();
                }
            }
        } catch (InterruptedException ignored) {
        }
    }

    static long durationMs(byte[] wav) {
        if (wav.length < 44) return 0;
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = b.getInt(28);
        return byteRate <= 0 ? 0 : (wav.length - 44) * 1000L / byteRate;
    }
}
