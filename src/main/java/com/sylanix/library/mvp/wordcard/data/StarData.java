package com.sylanix.library.mvp.wordcard.data;

/**
 * <des> 星级
 */

public class StarData {
    // 当前星数
    public int star;
    // 当前单词总星数
    public int gold_star;
}
