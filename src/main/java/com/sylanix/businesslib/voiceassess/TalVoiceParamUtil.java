/*
 * Holds static lookup tables that map Chinese display titles of assessment modes to core-type
 * strings. init must run before getTextList or getSelectType, since until then the lists and the
 * map are null. clear nulls both lists but only empties the map, so after clear getTextList
 * returns null and getSelectType returns null rather than "".
 */
package com.sylanix.businesslib.voiceassess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TalVoiceParamUtil {

    private static ArrayList<String> mTextListZh;//中文评测文本内容
    private static ArrayList<String> mTextListEn;//英文评测文本内容

    /**
     * Maps each display title from the two lists to its core-type string, e.g. "英文句子" to
     * "en.snt.score".
     */
    private static Map<String,String> mTypeData;

    /**
     * These title constants equal the keys that init puts into mTypeData.
     */
    public static final String CN_WORD_SCORE     = "中文单字";
    public static final String CN_SENT_SCORE     = "中文句子";
    public static final String CN_PRE_SCORE      = "中文段落";
    public static final String CN_REC_SCORE      = "中文多句";
    public static final String CN_MULTIREC_SCORE = "中文多选题";
    public static final String EN_WORD_SCORE     = "英文单词";
    public static final String EN_SENT_SCORE     = "英文句子";
    public static final String EN_PRE_SCORE      = "英文段落";
    public static final String EN_REC_SCORE      = "英文多句";
    public static final String EN_MULTIREC_SCORE = "英文多选题";

    /**
     * Constants exist only for the word and sentence types; the paragraph, multi-sentence and
     * multiple-choice types appear only as map values.
     */
    public static final String CN_WORD_TYPE = "cn.word.score";//中文单字
    public static final String CN_SNT_TYPE = "cn.snt.score";//中文句子
    public static final String EN_WORD_TYPE = "en.word.score";//英文单词
    public static final String EN_SNT_TYPE = "en.snt.score";//英文句子

    /**
     * Each call replaces all three collections with new ones, so calling it again after clear
     * restores the tables.
     */
    public static void init (){
        //初始化
        mTextListZh = new ArrayList<>(5);
        mTextListEn = new ArrayList<>(5);
        mTypeData = new HashMap<>(10);

        //中文
        mTextListZh.add("中文单字");
        mTextListZh.add("中文句子");
        mTextListZh.add("中文段落");
        mTextListZh.add("中文多句");
        mTextListZh.add("中文多选题");

        //英文
        mTextListEn.add("英文单词");
        mTextListEn.add("英文句子");
        mTextListEn.add("英文段落");
        mTextListEn.add("英文多句");
        mTextListEn.add("英文多选题");

        mTypeData.put("中文单字","cn.word.score");
        mTypeData.put("中文句子","cn.snt.score");
        mTypeData.put("中文段落","cn.pred.score");
        mTypeData.put("中文多句","cn.rec.score");
        mTypeData.put("中文多选题","cn.multirec.score");

        mTypeData.put("英文单词","en.word.score");
        mTypeData.put("英文句子","en.snt.score");
        mTypeData.put("英文段落","en.pred.score");
        mTypeData.put("英文多句","en.rec.score");
        mTypeData.put("英文多选题","en.multirec.score");

    }

    /**
     * 0 selects the Chinese list; any other value, e.g. 1 or -1, selects the English list.
     */
    public static ArrayList<String> getTextList (int  lan){
        return  (lan == 0) ? mTextListZh : mTextListEn;
    }


    /**
     * An unknown title gives null; "" is returned only while the map has never been created.
     */
    public static String getSelectType(String title){
        if (mTypeData != null)
        return mTypeData.get(title);
        return "";
    }

    /**
     * True for four of the ten mapped types; paragraph, multi-sentence and multiple-choice types
     * give false.
     */
    public static boolean isWordOrSntType (String type){
        return (CN_WORD_TYPE.equals(type) || CN_SNT_TYPE.equals(type) ||  EN_WORD_TYPE.equals(type)|| EN_SNT_TYPE.equals(type));
    }

    public static boolean isWordEnType(String type){
       return EN_WORD_TYPE.equals(type);
    }

    public static void clear (){
        if (mTextListZh != null) {
            mTextListZh.clear();
            mTextListZh = null;
        }

        if (mTextListEn != null) {
            mTextListEn.clear();
            mTextListEn = null;
        }

        // The map is emptied but kept, unlike the two lists.
        if (mTypeData != null) {
            mTypeData.clear();
        }
    }
}
