/*
 * Links audio playback time and evaluation results to the word tags of a CustomTagGroup. The
 * constructor turns the sentence's WordInfo list into a map from each word's key to its tag index
 * (sep). notifyByDuration builds a key from the current playback position and, on a hit, moves the
 * group's highlight to that tag. setOriginalText keeps a whitespace-split copy of the sentence,
 * which notifyCorrection walks in step with the evaluation word list; zoomToBig and reset act on
 * the group directly.
 */
package com.sylanix.library.mvp.bookreadfollow.customview.tag;

import android.text.TextUtils;

import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Desc      : 根据音频进度控制 WordsLayout 进度展示 逻辑层
 */
public class ReadProgressLogic {


    /**
     * 原文
     */
    private String mOriginalText;

    /**
     * 当前这个句子的wordInfo
     */
    private List<WordInfo> mWordInfos;

    /**
     * 原文切分
     */
    private List<String> mOriginalWords;

    /**
     * 字体大小
     */
    private float mFontSize;

    /**
     * 时间点到词汇序号的映射
     */
    private HashMap<String, Integer> mWordMap = null;


    /**
     * 原文词汇内容布局容器
     */
    private CustomTagGroup mWordsLayout;

    /**
     * 进度滚动控制逻辑层
     */
    public ReadProgressLogic(List<WordInfo> mWordInfoList, CustomTagGroup wordsLayout, float fontSize) {
        mWordsLayout = wordsLayout;
        mWordInfos = mWordInfoList;
        mFontSize = fontSize;
        setupTotalMs();
    }

    public void setOriginalText(String text) {
        mOriginalText = text;
        if (mOriginalWords == null) {
            mOriginalWords = new ArrayList<>();
        }

        mOriginalWords.clear();
        // Splitting on runs of whitespace, newlines included, gives one entry per tag built by
        // CustomTagGroup.setupContent.
        String[] lineWords = text.split("\\s+");//空格切割
        // 去除空格以及占位符
        for (String i : lineWords) {
            if (!TextUtils.isEmpty(i) && !TextUtils.equals(i, " ")) {
                mOriginalWords.add(i);
            }
        }
    }

    /**
     * Entries with sep -1 get no key, so their time never lights a tag. A null list leaves the map
     * empty, and lookups still run against it.
     */
    private void setupTotalMs() {
        if (mWordMap == null) {
            mWordMap = new HashMap<>();
        }

        if (mWordInfos == null) {
            return;
        }

        for (int i = 0; i < mWordInfos.size(); i++) {
            WordInfo wordInfo = mWordInfos.get(i);
            if (wordInfo.sep != -1) {
                mWordMap.put(wordInfo.getHashKey(), wordInfo.sep);
            }
        }
    }

    public void zoomToBig(boolean isBig) {
        float text;
        float base = isBig ? 16f : 14f;
        if (mFontSize != 0) {
            // Uses half the stored size, plus 2 when big: 36 gives 18 or 20. A stored size of 0
            // falls back to 14 or 16.
            float size = isBig ? mFontSize / 2 + 2 : mFontSize / 2;
            text = size;
        } else {
            text = base;
        }
        mWordsLayout.changeTextSize(text);
    }

    public void destroy() {
        // After clearing, notifyByDuration finds no key and lights nothing.
        mWordMap.clear();
    }

    public void reset() {
        if (mWordInfos == null) {
            return;
        }

        if (mWordsLayout != null) {
            mWordsLayout.cancelHighLight();
        }
    }

    /**
     * 根据时间点刷新高亮进度
     *
     * @param currentDuration 当前播放时间，单位ms
     */
    public void notifyByDuration(long currentDuration) {
        if (mWordInfos == null) {
            return;
        }

        int index = getWordInfoByDuration(currentDuration);

        if (index != -1) {
            nextWordLight(index);
        }
    }

    private int getWordInfoByDuration(long currentDuration) {
        // A probe WordInfo carrying only the position lets getHashKey build the same key form used
        // in setupTotalMs. A tag lights only when the two keys match exactly.
        WordInfo wordInfo = new WordInfo();
        wordInfo.cue_start_ms = String.valueOf(currentDuration);
        if (!mWordMap.containsKey(wordInfo.getHashKey())) {
            return -1;
        } else {
            return mWordMap.get(wordInfo.getHashKey());
        }
    }

    //展示下一个词汇
    private void nextWordLight(int index) {
        if (mWordsLayout != null) {
            mWordsLayout.highLight(index);
        }
    }

    //评测后，匹配原文与评测结果
    public void notifyCorrection(List<DPEvalWord> data) {
        //遍历原文，和评测结果分数做匹配
        if (mOriginalWords == null || mOriginalWords.isEmpty()) {
            return;
        }

        // mOriginalWords 应该和 data 结构一一对应
        for (int i = 0; i < mOriginalWords.size(); i++) {
            String word = mOriginalWords.get(i);

            formatWord(word);

            // getOrNull yields null once i passes the end of data, so a shorter result list is
            // tolerated.
            DPEvalWord evalWord = CollectionsKt.getOrNull(data,i);
            if(evalWord != null){
                evalWord.getScore();
            }

        }
    }


    private String formatWord(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        // Lowercases and drops non-word characters and underscores: "Hello," gives "hello", and
        // "it's" gives "its".
        return word.toLowerCase().replaceAll("[\\W_]+", "");
    }
}
