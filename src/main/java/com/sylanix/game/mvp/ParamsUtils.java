/*
 * Holds the string keys that screens share for Intent extras and for word click-tracking fields.
 * Sender and receiver must use the same constant for a value to arrive.
 */
package com.sylanix.game.mvp;

public class ParamsUtils {
    public static final String TAG_BOOK_ID = "book_id";
    public static final String TAG_BOOK_NAME = "book_name";
    public static final String TAG_WORDS_NUM = "words_num";
    public static final String TAG_CAT_NAME = "cat_name";
    public static final String TAG_TOPIC= "topic";


    public static final String PARAM_IS_FROM_QR = "is_from_qr";

    //未掌握的单词列表
    public static final String NEXT_WORDS = "word_list";
    //句型结果
    public static final String SENTENCES_RESULT = "sentences_result";

    //下一组绘本
    public static final String NEXT_PAGES = "page_bean";

    //有效绘本集合
    public static final String TAG_PAGES_BEAN_LIST="pagesBeanList";

    public static final String TAG_HAS_WORD="has_word";



    //单词打点
    public static final String POINT_WORD_NAME = "word_name";
    /**
     * Tracking keys used together with POINT_WORD_NAME: one for how the word was clicked, one for
     * whether the answer was correct.
     */
    public static final String POINT_WORD_CLICK_TYPE = "click_type";
    public static final String POINT_WORD_ISCORRECT = "iscorrect";


}
