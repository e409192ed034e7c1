/*
 * Keeps a CustomTagGroup in step with a follow-reading session. The constructor indexes the timed
 * word list by hash key. notifyByDuration turns a playback time into a word index and moves the
 * group's single highlight there. notifyCorrection colors each word by its score, but only after
 * setOriginalText has split the reading text into words. Both paths use the word's position as the
 * group's child index, so the tags must follow the same order as the word list and the split text.
 */
package com.garrora.studyflow.customview.tag;

import android.text.TextUtils;

import com.sylanix.businesslib.eval.bean.DPEvalWord;
import com.sylanix.library.mvp.bookreadfollow.data.WordInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 跟读进度逻辑处理类
 */
public class ReadProgressLogic {
    private CustomTagGroup mWordsLayout;
    private HashMap<String, Integer> mWordMap = null;
    private List<WordInfo> mWordInfos;
    private String mOriginalText;
    private float mFontSize;

    /**
     * 记录普通单词的数组
     */
    private List<String> mOriginalWords;

    /**
     * The list is indexed only here, so entries added to it later are never found by
     * notifyByDuration.
     */
    public ReadProgressLogic(List<WordInfo> wordInfos, CustomTagGroup wordsLayout, float fontSize) {
        mWordsLayout = wordsLayout;
        mWordInfos = wordInfos;
        mFontSize = fontSize;
        setupTotalMs();
    }

    public void setOriginalText(String originalText) {
        this.mOriginalText = originalText;
        if (mOriginalWords == null) {
            mOriginalWords = new ArrayList<>();
        }
        mOriginalWords.clear();
        // originalText must not be null. Leading whitespace yields an empty first token, which the
        // filter drops, so "  see  the cat" gives see, the, cat.
        String originWords[] = originalText.split("\\s+");
        for (String string : originWords) {
            if (!TextUtils.isEmpty(string) && !TextUtils.equals(string, " ")) {
                mOriginalWords.add(string);
            }
        }
    }


    /**
     * 初始化单词高亮逻辑
     */
    private void setupTotalMs() {
        if (mWordMap == null) {
            mWordMap = new HashMap<>();
        }
        if (mWordInfos == null) {
            return;
        }
        // 初始化wordmap
        for (int i = 0; i < mWordInfos.size(); i++) {
            WordInfo wordInfo = mWordInfos.get(i);
            // When two entries have equal hash keys, the later index replaces the earlier one.
            mWordMap.put(wordInfo.getHashKey(), i);
        }
    }

    /**
     * 放大缩小页面长文本文字
     */
    public void zoomToBig(boolean big) {
        // With no font size, the text is 14 or 20 sp. With mFontSize 32, it is 18 sp when big and
        // 16 sp otherwise.
        float textSize = 14f;
        if (big) {
            textSize = 20;
        }
        if (mFontSize != 0) {
            if (big) {
                textSize = mFontSize / 2 + 2;
            } else {
                textSize = mFontSize / 2;
            }
        }
        mWordsLayout.changeTextSize(textSize);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // The map is created in the constructor, so it is never null here.
        mWordMap.clear();
    }

    /**
     * 重置高亮
     */
    public void reset() {
        if (mWordInfos == null) {
            return;
        }
        if (mWordsLayout != null) {
            mWordsLayout.cancelHighLight();
        }
    }

    /**
     * 根据onResult的duration回调变色
     *
     * @param duration onResult回调的duration索
     */
    public void notifyByDuration(long duration) {
        if (mWordInfos == null) {
            return;
        }

        int index = getWordInfoByDuration(duration);

        if (index != -1) {
            nextWordLight(index);
        }
    }

    /**
     * 根据时间返回分箱里单词的索引
     */
    private int getWordInfoByDuration(long duration) {
        // The probe WordInfo has only cue_start_ms set, so a hit needs some word's hash key to
        // equal the probe's.
        WordInfo wordInfo = new WordInfo();
        wordInfo.cue_start_ms = String.valueOf(duration);
        if (!mWordMap.containsKey(wordInfo.getHashKey())) {
            return -1;
        }
        return mWordMap.get(wordInfo.getHashKey());
    }

    /**
     * 通知显示dpEvaluateResult 纠音
     */
    public void notifyCorrection(List<DPEvalWord> words){
        if (mOriginalWords == null || mOriginalWords.isEmpty()) {
            return;
        }
        // Words are paired by position. For the text "Hello, world" scored as hello 90 and word
        // 40, child 0 gets 90 and child 1, which does not match, gets 0.
        for (int i = 0; i < mOriginalWords.size(); i++) {
            String originWord = mOriginalWords.get(i);
            originWord = formatWord(originWord);
            // getOrNull yields null when the scored list is shorter than the text, which leaves
            // the score at 0.
            DPEvalWord dpEvalWord = CollectionsKt.getOrNull(words,i);
            int clrPos = 0;
            if (dpEvalWord != null && originWord.equals(formatWord(dpEvalWord.getWord()))){
                clrPos = dpEvalWord.getScore();
            }
            if (mWordsLayout != null) {
                mWordsLayout.highLightCorrection(i,clrPos);
            }
        }

    }
    private String formatWord(String word){
        if (word != null && !word.isEmpty()) {
            // Lowercases the word and strips non-word characters and underscores, so "It's,"
            // becomes "its". Null or empty input is returned unchanged.
            word = word.toLowerCase().replaceAll("[\\W_]+", "");
        }
        return word;
    }

    /**
     * 亮显下一个word
     */
    private void nextWordLight(int index) {
        if (mWordsLayout != null) {
            mWordsLayout.highLight(index);
        }
    }

}
