/*
 * Holds the string keys that components share for putting and reading Intent extras.
 */
package com.sylanix.lib_common.utils;

public class CommonIntentKey {
    /**
     * 传递单个数据的数据标识符
     */
    public static final String EXTRA_DATA = "data";

    /**
     * Numbered variants let several values travel in one Intent beside EXTRA_DATA.
     */
    public static final String EXTRA_DATA_MORE_1 = "data_more_1";

    public static final String EXTRA_DATA_MORE_2 = "data_more_2";

    public static final String EXTRA_DATA_MORE_3 = "data_more_3";

    public static final String EXTRA_DATA_MORE_4 = "data_more_4";

    /**
     * Result-side keys have strings distinct from the data keys, so both sets can sit in one
     * Intent.
     */
    public static final String EXTRA_RESULT_DATA = "result_data";

    public static final String EXTRA_RESULT_DATA_MORE_1 = "result_data_more_1";

    public static final String EXTRA_RESULT_DATA_MORE = "result_data_more";

    public static final String IS_FROM_BOOK_DETAIL = "IS_FROM_BOOK_DETAIL";

    public static final String IS_FROM_PUNCH = "IS_FROM_PUNCH";

    /**
     * The key string is levelName, not the constant's name, so both sides must use this constant.
     */
    public static final String BOOK_LEVEL = "levelName";
}
