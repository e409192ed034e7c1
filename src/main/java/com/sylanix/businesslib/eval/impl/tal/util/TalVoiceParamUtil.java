/*
 * Holds static lookup data for choosing an evaluation type. init() fills two lists of five display
 * labels, one Chinese and one English in the same order, and a map from each label to its core
 * type string, such as EN_PRE_SCORE to "en.pred.score". getTextList and getSelectType read that
 * state, so init() must run first. The two is…Type checks test core type strings without using
 * that state.
 */
package com.sylanix.businesslib.eval.impl.tal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName TalVoiceParamUtil
 */
public class TalVoiceParamUtil {

    public static final String CN_WORD_SCORE = "中文单字";
    public static final String CN_SENT_SCORE = "中文句子";
    public static final String CN_PRE_SCORE = "中文段落";
    public static final String CN_REC_SCORE = "中文多句";
    public static final String CN_MULTIREC_SCORE = "中文多选题";

    public static final String EN_WORD_SCORE = "英文单词";
    public static final String EN_SENT_SCORE = "英文句子";
    public static final String EN_PRE_SCORE = "英文段落";
    public static final String EN_REC_SCORE = "英文多句";
    public static final String EN_MULTIREC_SCORE = "英文多选题";

    /**
     * These values equal the map values for the matching labels and the literals tested in
     * isWordOrSntType.
     */
    public static final String EN_WORD_TYPE = "en.word.score"; //单词
    public static final String EN_SNT_TYPE = "en.snt.score"; //句子
    public static final String CN_WORD_TYPE = "cn.word.score"; //中文单字
    public static final String CN_SNT_TYPE = "cn.snt.score"; //中文句子

    private static ArrayList<String> mTextListZh; //中文
    private static ArrayList<String> mTextListEn; //英文
    private static Map<String, String> mTypeData;

    /**
     * Calling it again builds fresh collections and replaces the old ones.
     */
    public static void init() {

        mTextListZh = new ArrayList<>(5);
        mTextListEn = new ArrayList<>(5);
        mTypeData = new HashMap<>(10);

        mTextListZh.add(CN_WORD_SCORE);
        mTextListZh.add(CN_SENT_SCORE);
        mTextListZh.add(CN_PRE_SCORE);
        mTextListZh.add(CN_REC_SCORE);
        mTextListZh.add(CN_MULTIREC_SCORE);

        mTextListEn.add(EN_WORD_SCORE);
        mTextListEn.add(EN_SENT_SCORE);
        mTextListEn.add(EN_PRE_SCORE);
        mTextListEn.add(EN_REC_SCORE);
        mTextListEn.add(EN_MULTIREC_SCORE);

        mTypeData.put(CN_WORD_SCORE, "cn.word.score");
        mTypeData.put(CN_SENT_SCORE, "cn.snt.score");
        mTypeData.put(CN_PRE_SCORE, "cn.pred.score");
        mTypeData.put(CN_REC_SCORE, "cn.rec.score");
        mTypeData.put(CN_MULTIREC_SCORE, "cn.multirec.score");
        mTypeData.put(EN_WORD_SCORE, "en.word.score");
        mTypeData.put(EN_SENT_SCORE, "en.snt.score");
        mTypeData.put(EN_PRE_SCORE, "en.pred.score");
        mTypeData.put(EN_REC_SCORE, "en.rec.score");
        mTypeData.put(EN_MULTIREC_SCORE, "en.multirec.score");
    }

    /**
     * 0 picks the Chinese labels and any other value picks the English ones; before init() or
     * after clear() the result is null.
     */
    public static ArrayList<String> getTextList(int languageCn){
        return languageCn==0?mTextListZh:mTextListEn;
    }

    /**
     * Returns an empty string only when init() never ran; an unknown label, or any label after
     * clear() empties the map, yields null from HashMap.get.
     */
    public static String getSelectType(String name){
        if (mTypeData!=null){
            return mTypeData.get(name);
        }
        return "";
    }

    /**
     * True for word and sentence types in either language; pred, rec and multirec types and null
     * all give false.
     */
    public static boolean isWordOrSntType(String selectTypeString) {
        if ("cn.word.score".equals(selectTypeString) || "cn.snt.score".equals(selectTypeString)
                || "en.word.score".equals(selectTypeString) || "en.snt.score".equals(selectTypeString)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isWordEnType(String selectTypeString) {
        if ("en.word.score".equals(selectTypeString)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The lists are set to null but the map is only emptied, so later lookups return null rather
     * than an empty string.
     */
    public static void clear(){
        if (mTextListZh!=null){
            mTextListZh.clear();
            mTextListZh=null;
        }
        if (mTextListEn!=null){
            mTextListEn.clear();
            mTextListEn=null;
        }

        if (mTypeData!=null){
            mTypeData.clear();
        }
    }
}
