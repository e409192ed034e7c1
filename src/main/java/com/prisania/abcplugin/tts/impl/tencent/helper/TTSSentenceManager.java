/*
 * Splits text into sentences with ids, hands them out in order, and saves each sentence's audio on
 * one background thread. When the last sentence's audio arrives, it joins all saved pieces into
 * one WAV at the output path. paraseSentence must run first to assign the ids that saves are
 * matched against, and setSavedPath must run before the last save, or the listener gets an empty
 * path. The list of piece paths is touched only on that thread, so saves, merges and clears run in
 * queued order.
 */
package com.prisania.abcplugin.tts.impl.tencent.helper;

import android.content.Context;
import android.text.TextUtils;

import com.prisania.abcplugin.tts.impl.tencent.bean.TTSSentenceInfo;
import com.prisania.abcplugin.tts.util.TTSLogHelper;
import com.prisania.abcplugin.tts.util.wav.WavUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TTSSentenceManager {
    private static final String TAG = "[TTSSentenceManager]";
    private Context context;
    private int currentSentenceIndex = 0;
    private String currentPlayUid = "";
    /**
     * Paths of saved pieces in the order their saves ran on the executor, which is the order they
     * are merged in.
     */
    private ArrayList<String> sentenceAudioList = new ArrayList<>();
    private String outputWavFile = "";
    private boolean lastMergeOk = false;

    //缓存
    private ArrayList<TTSSentenceInfo> sentenceList = new ArrayList<>();
    private HashMap<String, TTSSentenceInfo> sentenceInfoHashMap = new HashMap<>();
    private String cachedAudioFolder = "";
    private String sentencePrefix = "";
    private ExecutorService fileHandleThread = Executors.newSingleThreadExecutor();

    public TTSSentenceManager(Context context) {
        this.context = context;

        // getExternalFilesDir may return null when storage is unavailable; the folder then stays
        // empty and piece paths become the separator followed by the id.
        File cacheFolder = this.context.getExternalFilesDir("tencentTTS");
        if (cacheFolder != null) {
            cachedAudioFolder = cacheFolder.getAbsolutePath();
        } else {
            TTSLogHelper.logD(TAG, "TTSSentenceManager cacheFolder is null");
            cachedAudioFolder = "";
        }
    }

    public void setSavedPath(String outputFilePath) {
        outputWavFile = outputFilePath;
    }

    /**
     * Clears the previous run and builds one info per split piece with id prefix_index; e.g. three
     * pieces get ids ending _0, _1 and _2, and _2 is then the last sentence.
     */
    public void paraseSentence(String ssml) {
        reset();
        sentencePrefix = "sententce_" + System.currentTimeMillis();
        ArrayList<String> sentenceList = new ArrayList<>();
        sentenceList.addAll(TextSplitUtil.split(ssml));
        for (int i = 0; i < sentenceList.size(); i++) {
            TTSSentenceInfo tmp = new TTSSentenceInfo();
            tmp.content = sentenceList.get(i);
            tmp.utteranceId = sentencePrefix + "_" + i;
            this.sentenceList.add(tmp);

            this.sentenceInfoHashMap.put(tmp.utteranceId, tmp);
        }
        TTSLogHelper.logE(TAG, "paraseSentence------sentenceListSize: " + sentenceList.size());
    }

    /**
     * Returns sentences in split order, and null once all have been handed out.
     */
    public TTSSentenceInfo getNextSentence() {
        if (currentSentenceIndex < sentenceList.size()) {
            TTSSentenceInfo tmp = sentenceList.get(currentSentenceIndex);
            currentSentenceIndex++;
            return tmp;
        }
        return null;
    }


    public interface FileHandleResultListener {
        void onFileMergeFinish(String wavUrl);

    }

    //将文件存到cache目录
    public void saveAudioFile(byte[] data, String uuid, String textFromResp, String respFromServer, FileHandleResultListener fileHandleResultListener) {
        fileHandleThread.execute(() -> {
            String tmpFilePath = cachedAudioFolder + File.separator + uuid + ".wav";
            try {
                // A failed write reports an empty path to the listener for whichever sentence it
                // was, not only the last, and that piece is not added to the merge list.
                FileHelper.writeToFile(data, tmpFilePath);
            } catch (Exception e) {
                TTSLogHelper.logE(TAG, "saveAudioFile error" + e.getCause());
                fileHandleResultListener.onFileMergeFinish("");
                return;
            }

            if (sentenceInfoHashMap.containsKey(uuid)) {
                TTSSentenceInfo tmpInfo = sentenceInfoHashMap.get(uuid);
                if (tmpInfo != null) {
                    tmpInfo.localAudioPath = tmpFilePath;
                    tmpInfo.audioDownloaded = true;
                    tmpInfo.textFromResp = textFromResp;
                    tmpInfo.respJson = respFromServer;
                }
            }
            sentenceAudioList.add(tmpFilePath);

            // The listener is called only for the last sentence's id. It receives an empty path
            // when the merge failed.
            if (checkIsLastSentence(uuid)) {
                //开始合成
                mergeWavFiles(sentenceAudioList, outputWavFile);

                fileHandleResultListener.onFileMergeFinish(lastMergeOk ? outputWavFile : "");
            }
        });


    }

    /**
     * lastMergeOk starts false, so an empty output path or any exception from WavUtil leaves the
     * listener with an empty path; pieces are deleted only after a successful merge and stay on
     * disk when it fails.
     */
    private void mergeWavFiles(ArrayList<String> sentenceAudioList, String outputWavFile) {
        lastMergeOk = false;
        try {
            if (TextUtils.isEmpty(outputWavFile)) {
                throw new RuntimeException("outputFile is empty");
            }
            TTSLogHelper.logE(TAG, "mergeWavFiles start threadId: " + Thread.currentThread().getId());
            WavUtil.mergeWavFiles(sentenceAudioList, outputWavFile);
            //开始删除碎片文件
            deleteWavPices(sentenceAudioList);
            lastMergeOk = true;

            TTSLogHelper.logE(TAG, "mergeWavFiles finish optPath:" + outputWavFile + "  threadId: " + Thread.currentThread().getId());
        } catch (Exception e) {
            TTSLogHelper.logE(TAG, "mergeWavFiles error" + e.getCause());
        }
    }

    private void deleteWavPices(ArrayList<String> sentenceAudioList) {
        for (String tmp : sentenceAudioList) {
            FileHelper.deleteFile(tmp);
        }
    }

    public boolean checkIsLastSentence(String utterance) {
        // With no sentences nothing is last, so no merge can start.
        if (sentenceList.isEmpty()) {
            return false;
        }
        TTSSentenceInfo tmp = sentenceList.get(sentenceList.size() - 1);
        TTSLogHelper.logD(TAG, "checkIsLastSentence last: " + tmp.utteranceId + " current: " + utterance);
        return tmp.utteranceId.equals(utterance);
    }

    public void setCurrentPlayUid(String currentPlayUid) {
        this.currentPlayUid = currentPlayUid;
    }

    /**
     * True when there is nothing to play, otherwise only once the id set by setCurrentPlayUid
     * equals the last sentence's id.
     */
    public boolean checkPlayComplete() {
        if (sentenceList.isEmpty()) {
            return true;
        }
        TTSSentenceInfo tmp = sentenceList.get(sentenceList.size() - 1);
        return tmp.utteranceId.equals(currentPlayUid);
    }

    private void reset() {
        sentenceList.clear();
        // The path list is cleared on the executor, so saves already queued add their paths before
        // the clear runs.
        fileHandleThread.execute(() -> sentenceAudioList.clear());

        currentSentenceIndex = 0;

    }


}
